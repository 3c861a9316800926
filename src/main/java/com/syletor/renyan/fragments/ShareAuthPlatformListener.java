/*
 * First step of a two-step authorization: once authorization completes it ignores the returned
 * data and asks shareApi for the platform's info, reporting to the fragment's authCallback; errors
 * go to onFailure and a cancel ends with onFinish.
 */
package com.syletor.renyan.fragments;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ShareAuthPlatformListener implements UMAuthListener {

    final ShareFragment fragment;

    ShareAuthPlatformListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        this.fragment.shareApi.getPlatformInfo(this.fragment.getActivity(), platform, this.fragment.authCallback);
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
