/*
 * Rx error callback for the collect request. It hands the throwable straight to
 * StoreCardsDetailActivity.handleError and does not call hideLoading.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class StoreCardsCollectErrorCallback implements Action1<Throwable> {
    final StoreCardsDetailActivity activity;
    StoreCardsCollectErrorCallback(StoreCardsDetailActivity activity){this.activity = activity;}
    @Override
    public void call(Throwable throwable) {
        handleCollectError(throwable);
    }
    public void handleCollectError(Throwable throwable){
        activity.handleError(throwable);
    }
}
