/*
 * Rx error action for a card detail load: the delivered object is cast to Throwable and handed
 * straight to the activity's handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class DetailLoadErrorCallback implements Action1 {
    final DynamaticCardDetailActivity activity;

    DetailLoadErrorCallback(DynamaticCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object throwable) {
        handleError((Throwable) throwable);
    }

    public void handleError(Throwable throwable) {
        activity.handleError(throwable);
    }
}
