// Stand-in for Umeng social's UMShareAPI: platform sign-in. No platform app is opened; the device
// has one stand-in user per platform (made up once per process), and the listener receives its
// token data (doOauthVerify) or profile (getPlatformInfo) through onComplete on the main thread.
// The profile's picture address is the system property renyan.platform.avatar (empty when unset).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private final Map<SHARE_MEDIA, String> userIds = new EnumMap<>(SHARE_MEDIA.class);

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Nothing is started in another app, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        String id = userId(platform);
        data.put("uid", id);
        data.put("openid", id);
        data.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        data.put("expires_in", "7200");
        complete(platform, ACTION_AUTHORIZE, data, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        String id = userId(platform);
        data.put("uid", id);
        data.put("openid", id);
        data.put("unionid", id);
        data.put("screen_name", "用户" + id.substring(id.length() - 4));
        data.put("name", data.get("screen_name"));
        data.put("gender", "男");
        data.put("profile_image_url", System.getProperty("renyan.platform.avatar", ""));
        data.put("iconurl", data.get("profile_image_url"));
        complete(platform, ACTION_GET_PROFILE, data, listener);
    }

    private synchronized String userId(SHARE_MEDIA platform) {
        String id = userIds.get(platform);
        if (id == null) {
            id = platform.name().toLowerCase(Locale.ROOT) + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            userIds.put(platform, id);
        }
        return id;
    }

    private static void complete(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                                 final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }
}
