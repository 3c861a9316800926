/*
 * Rx error callback for loading more followed profiles. It clears the adapter's loading flag, sets
 * noMore and calls finishLoad, and only then reports through handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class SubscribeAlbumRefreshErrorCallback implements Action1<Throwable> {
    final SubscribeAlbumActivity activity;
    SubscribeAlbumRefreshErrorCallback(SubscribeAlbumActivity activity){this.activity = activity;}

    @Override
    public void call(Throwable throwable) {
        handleAlbumRefreshError(throwable);
    }
    public void handleAlbumRefreshError(Throwable throwable){
        activity.adapter.setLoading(false);
        activity.adapter.setNoMore(true);
        activity.adapter.finishLoad();
        activity.handleError(throwable);
    }
}
