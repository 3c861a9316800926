/*
 * Platform OAuth callback. After a successful authorization it asks the share API for the same
 * platform's user info, passing the activity's authFailListener as the callback. On error it shows
 * a fixed toast, and cancel does nothing.
 */
package com.syletor.renyan.activities;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syletor.renyan.util.ToastUtils;

import java.util.Map;

class WalletPlatformAuthListener implements UMAuthListener {
    final WalletActivity activity;

    WalletPlatformAuthListener(WalletActivity activity){
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        activity.shareApi.getPlatformInfo(activity, platform, activity.authFailListener);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable error) {
        ToastUtils.showShortToast("绑定失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {

    }
}
