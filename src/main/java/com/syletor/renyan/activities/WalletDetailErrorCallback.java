/*
 * RxJava error action for reward order loads. It clears hasMore so the scroll listener stops
 * asking for pages, then passes the Throwable to handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class WalletDetailErrorCallback implements Action1 {
    final WalletDetaillActivity activity;

    WalletDetailErrorCallback(WalletDetaillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        Throwable throwable = (Throwable) object;
        onLoadError(throwable);
    }

    public void onLoadError(Throwable throwable) {
        activity.hasMore = false;
        activity.handleError(throwable);
    }
}
