/*
 * Adapts UMeng share callbacks to ShareActivity. Each callback turns the SHARE_MEDIA platform into
 * the activity's own code with platformCode, then reports success, failure or cancellation.
 */
package com.syletor.renyan.activities;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

class ShareResultListener implements UMShareListener {
    final ShareActivity activity;
    ShareResultListener(ShareActivity activity){ this.activity = activity;}
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Success carries no result map, so null is passed.
        activity.onResult(activity.platformCode(share_media),(HashMap) null);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        activity.onError(activity.platformCode(share_media),throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // Cancellation is reported through onStatus.
        activity.onStatus(activity.platformCode(share_media));
    }
}
