/*
 * Rx error callback that first calls hideLoading on StoreCardsDetailActivity and then hands the
 * throwable to its handleError. The loading state is therefore cleared even when a request fails.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class StoreCardsErrorCallback implements Action1<Throwable> {
    final StoreCardsDetailActivity activity;
    StoreCardsErrorCallback(StoreCardsDetailActivity activity){this.activity = activity;}
    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }
    public void handleError(Throwable throwable){
        activity.hideLoading();
        activity.handleError(throwable);
    }
}
