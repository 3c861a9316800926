/*
 * Handles the bind choice in the wallet popup. It hides the shadow and the popup, then runs WeChat
 * OAuth if no openid is cached, or binds directly with the cached one.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WalletBindClickListener implements View.OnClickListener {
    final WalletActivity activity;

    WalletBindClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shadow.setVisibility(View.GONE);
        activity.popupWindow.dismiss();
        // Once wechatOpenId is set, for example by WalletOpenIdAuthListener, later clicks skip
        // OAuth.
        if (activity.wechatOpenId == null) {
            activity.shareApi.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, activity.authListener);
        } else {
            activity.bindWeChat(activity.wechatOpenId);
        }

    }
}
