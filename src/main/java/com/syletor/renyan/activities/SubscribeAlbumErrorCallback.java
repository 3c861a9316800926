/*
 * RxJava error action for the subscribed-album load. It stops the pull-to-refresh indicator and
 * then passes the Throwable to the activity's handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class SubscribeAlbumErrorCallback implements Action1 {
    final SubscribeAlbumActivity activity;

    SubscribeAlbumErrorCallback(SubscribeAlbumActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        Throwable throwable = (Throwable) object;
        onLoadError(throwable);
    }

    public void onLoadError(Throwable throwable) {
        // The spinner is stopped here so it does not keep running after a failed load.
        activity.mRefreshLayout.setRefreshing(false);
        activity.handleError(throwable);
    }
}
