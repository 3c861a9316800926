/*
 * Auth listener whose success path hands the returned key-value data and the platform to
 * ShareFragment.parseAuthResult; an error goes to onFailure with its throwable, and a cancel ends
 * through onFinish, the same as a finish.
 */
package com.syletor.renyan.fragments;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ShareAuthMapListener implements UMAuthListener {

    final ShareFragment fragment;

    ShareAuthMapListener(ShareFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        this.fragment.parseAuthResult(data, platform);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        this.fragment.onFailure(throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        this.fragment.onFinish();
    }
}
