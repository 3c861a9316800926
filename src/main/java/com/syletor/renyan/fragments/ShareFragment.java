/*
 * Maps a platform number to a UMeng SHARE_MEDIA and starts OAuth with a ShareAuthPlatformListener.
 * parseAuthResult reads the profile map with fallback keys, turns gender into 0, 1 or 2, and calls
 * onRecord. A null map goes to onFailure instead. The default onRecord, onFailure and onFinish
 * only log, so subclasses override them.
 */
package com.syletor.renyan.fragments;

import android.os.Bundle;
import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Base of screens that sign in through a third-party platform: login(platform) authorises with
 * UMeng, fetches the platform profile and hands open id, name, avatar and gender to onRecord.
 * Platforms: 1 Weibo, 2 WeChat, 3 QQ.
 */
public abstract class ShareFragment extends BaseFragment {
    UMShareAPI shareApi;
    UMAuthListener authCallback = new ShareAuthMapListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareApi = UMShareAPI.get(getActivity());
    }

    public void login(int platform) {
        SHARE_MEDIA media;
        // Any other number returns without starting OAuth or calling any callback; for example, 4
        // does nothing.
        switch (platform) {
            case 1:
                media = SHARE_MEDIA.SINA;
                break;
            case 2:
                media = SHARE_MEDIA.WEIXIN;
                break;
            case 3:
                media = SHARE_MEDIA.QQ;
                break;
            default:
                return;
        }
        // Covers login being called before onCreate has set shareApi.
        if (shareApi == null) {
            shareApi = UMShareAPI.get(getActivity());
        }
        shareApi.doOauthVerify(getActivity(), media, new ShareAuthPlatformListener(this));
    }

    void parseAuthResult(Map<String, String> data, SHARE_MEDIA platform) {
        if (data == null) {
            onFailure(new IllegalStateException("no platform info"));
            return;
        }
        // Each field takes the first key and falls back to the second when the first is absent, so
        // a map with only "uid" still yields an open id.
        String openId = data.get("openid") != null ? data.get("openid") : data.get("uid");
        String name = data.get("screen_name") != null ? data.get("screen_name") : data.get("name");
        String avatar = data.get("profile_image_url") != null ? data.get("profile_image_url") : data.get("iconurl");
        String gender = data.get("gender");
        // Calling equals on the literal handles a null gender. "男", "m" or "1" give 1; "女", "f" or
        // "2" give 2; anything else, including null, gives 0.
        int sex = "男".equals(gender) || "m".equals(gender) || "1".equals(gender) ? 1
                : "女".equals(gender) || "f".equals(gender) || "2".equals(gender) ? 2 : 0;
        onRecord(openId, name, avatar, sex);
    }

    /** The platform profile of the signed-in platform user. */
    public void onRecord(String openId, String name, String avatar, int gender) {
        Log.i("share", "platform user " + openId);
    }

    public void onFailure(Throwable throwable) {
        Log.e("share", "platform sign-in failed", throwable);
    }

    public void onFinish() {
        Log.i("share", "platform sign-in cancelled");
    }
}
