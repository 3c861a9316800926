/*
 * Rx error callback that passes each throwable unchanged to StoreCardsDetailActivity.handleError
 * and leaves any loading indicator as it is.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class StoreCardsErrorHandler implements Action1<Throwable> {
    final StoreCardsDetailActivity activity;
    StoreCardsErrorHandler(StoreCardsDetailActivity activity){this.activity = activity;}
    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }
    public void handleError(Throwable error){
        activity.handleError(error);
    }
}
