/*
 * Rx error callback for the first profile load in SubscribeAlbumActivity. It hides the progress
 * view and shows the refresh layout, as the success path does, then hands the throwable to
 * handleError.
 */
package com.syletor.renyan.activities;

import android.view.View;
import rx.functions.Action1;

class SubscribeAlbumLoadErrorCallback implements Action1<Throwable> {
    final SubscribeAlbumActivity activity;
    SubscribeAlbumLoadErrorCallback(SubscribeAlbumActivity activity){this.activity = activity;}
    @Override
    public void call(Throwable throwable) {
        handleAlbumLoadError(throwable);
    }
    public void handleAlbumLoadError(Throwable throwable){
        activity.mProgress.setVisibility(View.GONE);

        activity.mRefreshLayout.setVisibility(View.VISIBLE);
        activity.handleError(throwable);
    }
}
