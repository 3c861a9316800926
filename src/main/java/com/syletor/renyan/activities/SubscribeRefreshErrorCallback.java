/*
 * Rx error callback for loading further notifications in SubscribeActivity. It clears the
 * adapter's loading flag, sets noMore and calls finishLoad, and only then reports the throwable
 * through handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class SubscribeRefreshErrorCallback implements Action1<Throwable> {
    final SubscribeActivity activity;
    SubscribeRefreshErrorCallback(SubscribeActivity activity){this.activity = activity;}
    @Override
    public void call(Throwable throwable) {
        handleRefreshError(throwable);
    }
    public void handleRefreshError(Throwable throwable){
        activity.notificationAdapter.setLoading(false);
        activity.notificationAdapter.setNoMore(true);
        activity.notificationAdapter.finishLoad();
        activity.handleError(throwable);
    }
}
