/*
 * Unwraps an Rx error callback by casting the item to Throwable and hands it to the activity's
 * handleError, so card-load errors share one path.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class DynamaticCardsErrorHandler implements Action1 {
    final DynamaticCardDetailActivity activity;

    DynamaticCardsErrorHandler(DynamaticCardDetailActivity a) {
        activity = a;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable) {
        activity.handleError(throwable);
    }
}
