/*
 * A static wrapper over the Umeng MobclickAgent analytics calls. Session and page tracking come in
 * start/end pairs: startSession/endSession wrap onResume/onPause for a Context, and
 * startPage/endPage must be called with the same page name. Single events go out with fixed event
 * ids, or with ids looked up in StatsEventNames from a numeric type. Profile sign-in and sign-off
 * calls bracket the signed-in period.
 */
package com.syletor.renyan.stats;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class StatsReporter {

	public static void startSession(Context ctx) {
		MobclickAgent.onResume(ctx);
	}

	public static void endSession(Context ctx) {
		MobclickAgent.onPause(ctx);
	}

	public static void startPage(String page) {
		MobclickAgent.onPageStart(page);
	}

	public static void endPage(String page) {
		MobclickAgent.onPageEnd(page);
	}

	/**
	 * Looks the type up in StatsEventNames. A null result, meaning no name for that type, sends
	 * nothing and reports no error.
	 */
	public static void logTypedEvent(Context ctx, int type) {
		String eventString = StatsEventNames.getEventName(type);
		if (eventString != null) {
			MobclickAgent.onEvent(ctx, eventString);
		}
	}
	
	public static void logThirdPartyFail(Context ctx) {
		MobclickAgent.onEvent(ctx, "third_party_fail");
	}
	
	public static void logClickBanner(Context ctx) {
		MobclickAgent.onEvent(ctx, "click_banner");
	}
	
	public static void logInitiativeSpread(Context ctx) {
		MobclickAgent.onEvent(ctx, "initiative_spread");
	}
	
	public static void logClickContentAlbumName(Context ctx) {
		MobclickAgent.onEvent(ctx, "click_content_albumname");
	}
	
	public static void logClickDailyContent(Context ctx) {
		MobclickAgent.onEvent(ctx, "click_daily_content");
	}
	
	public static void logConnectFail(Context ctx) {
		MobclickAgent.onEvent(ctx, "connect_fail");
	}
	
	/** 卡片详情页面 加关注 */
	public static void logContentViewSubscribe(Context ctx) {
		MobclickAgent.onEvent(ctx, "content_view_subscribe");
	}
	
	/** 专辑详情页面 加关注 */
	public static void logAlbumViewSubscribe(Context ctx) {
		MobclickAgent.onEvent(ctx, "album_view_subscribe");
	}
	
	public static void logSendComment(Context ctx) {
		MobclickAgent.onEvent(ctx, "send_comment");
	}
	
	public static void logPublishContent(Context ctx) {
		MobclickAgent.onEvent(ctx, "publish_content");
	}

	/**
	 * Works the same way as logTypedEvent but uses the share-event name table.
	 */
	public static void logTypedShareEvent(Context ctx, int type) {
		String eventString = StatsEventNames.getShareEventName(type);
		if (eventString != null) {
			MobclickAgent.onEvent(ctx, eventString);
		}
	}

	/**
	 * Despite the name, this sends no event. It signs in an analytics profile whose id is pageSize
	 * turned into a string, so 20 becomes the id "20".
	 */
	public static void logCountEvent(int pageSize) {
		MobclickAgent.onProfileSignIn("" + pageSize);
	}

	/**
	 * Signs off the profile set by logCountEvent. Later events are no longer tied to that id.
	 */
	public static void onAppExit() {
		MobclickAgent.onProfileSignOff();
	}

}
