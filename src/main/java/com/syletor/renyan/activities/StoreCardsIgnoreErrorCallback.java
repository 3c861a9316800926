/*
 * Rx error callback for StoreCardsDetailActivity requests whose failures pass silently.
 * handleIgnoredError has an empty body, so errors are neither shown nor logged.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class StoreCardsIgnoreErrorCallback implements Action1<Throwable> {
    final StoreCardsDetailActivity activity;
    StoreCardsIgnoreErrorCallback(StoreCardsDetailActivity activity){this.activity = activity;}
    @Override
    public void call(Throwable throwable) {
        handleIgnoredError(throwable);
    }
    public void handleIgnoredError(Throwable error){
    }
}
