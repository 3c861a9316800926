/*
 * Callback for sharing the new card. Success, error and cancel each call openCreatedAlbum, and
 * none of them looks at the platform or the error.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Whatever the share's outcome, the new card's album opens next.
 */
class ShareListener implements UMShareListener {
    final SwipePreviewFragment fragment;

    ShareListener(SwipePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        fragment.openCreatedAlbum();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable error) {
        fragment.openCreatedAlbum();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        fragment.openCreatedAlbum();
    }
}
