/*
 * Error action for the card detail screen; it casts the delivered object to Throwable and passes
 * it unchanged to the activity's error handler.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class DetailErrorCallback implements Action1 {
    final DynamaticCardDetailActivity activity;

    DetailErrorCallback(DynamaticCardDetailActivity activity) {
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
