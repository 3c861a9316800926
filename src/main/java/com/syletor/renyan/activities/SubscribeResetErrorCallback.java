/*
 * Rx error callback for the notification reload in SubscribeActivity. It stops the pull-to-refresh
 * indicator, so it does not keep spinning, then passes the throwable to handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class SubscribeResetErrorCallback implements Action1<Throwable> {
    final SubscribeActivity activity;
    SubscribeResetErrorCallback(SubscribeActivity activity){this.activity = activity;}
    @Override
    public void call(Throwable throwable) {
        handleResetError(throwable);
    }
    public void handleResetError(Throwable throwable){
        activity.mRefreshLayout.setRefreshing(false);
        activity.handleError(throwable);
    }
}
