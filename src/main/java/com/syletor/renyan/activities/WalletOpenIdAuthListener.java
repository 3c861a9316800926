/*
 * OAuth callback for binding WeChat. On success it stores the returned openid on the activity and
 * binds with it. On error it shows a fixed toast, and cancel does nothing.
 */
package com.syletor.renyan.activities;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syletor.renyan.util.ToastUtils;

import java.util.Map;

class WalletOpenIdAuthListener implements UMAuthListener {
    final WalletActivity activity;

    WalletOpenIdAuthListener(WalletActivity activity){
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // If the map has no openid key, null is stored, so the next bind click runs OAuth again.
        activity.wechatOpenId = data.get("openid");
        activity.bindWeChat(activity.wechatOpenId);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable error) {
        ToastUtils.showShortToast("绑定失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
}
