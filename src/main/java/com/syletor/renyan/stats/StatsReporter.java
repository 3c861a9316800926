package com.syletor.renyan.stats;

import android.content.Context;

import com.umeng.a.g_2;

public class StatsReporter {

	public static void startSession(Context ctx) {
		g_2.b(ctx);
	}

	public static void endSession(Context ctx) {
		g_2.a(ctx);
	}

	public static void startPage(String page) {
		g_2.a(page);
	}

	public static void endPage(String page) {
		g_2.b(page);
	}

	public static void logTypedEvent(Context ctx, int type) {
		String eventString = StatsEventNames.getEventName(type);
		if (eventString != null) {
			g_2.c(ctx, eventString);
		}
	}
	
	public static void logThirdPartyFail(Context ctx) {
		g_2.c(ctx, "third_party_fail");
	}
	
	public static void logClickBanner(Context ctx) {
		g_2.c(ctx, "click_banner");
	}
	
	public static void logInitiativeSpread(Context ctx) {
		g_2.c(ctx, "initiative_spread");
	}
	
	public static void logClickContentAlbumName(Context ctx) {
		g_2.c(ctx, "click_content_albumname");
	}
	
	public static void logClickDailyContent(Context ctx) {
		g_2.c(ctx, "click_daily_content");
	}
	
	public static void logConnectFail(Context ctx) {
		g_2.c(ctx, "connect_fail");
	}
	
	/** 卡片详情页面 加关注 */
	public static void logContentViewSubscribe(Context ctx) {
		g_2.c(ctx, "content_view_subscribe");
	}
	
	/** 专辑详情页面 加关注 */
	public static void logAlbumViewSubscribe(Context ctx) {
		g_2.c(ctx, "album_view_subscribe");
	}
	
	public static void logSendComment(Context ctx) {
		g_2.c(ctx, "send_comment");
	}
	
	public static void logPublishContent(Context ctx) {
		g_2.c(ctx, "publish_content");
	}

	public static void logTypedShareEvent(Context ctx, int type) {
		String eventString = StatsEventNames.getShareEventName(type);
		if (eventString != null) {
			g_2.c(ctx, eventString);
		}
	}

	public static void logCountEvent(int pageSize) {
		g_2.c("" + pageSize);
	}

	public static void onAppExit() {
		g_2.b();
	}

}
