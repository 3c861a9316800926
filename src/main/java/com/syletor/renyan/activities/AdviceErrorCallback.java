/*
 * Error action for AdviceActivity: it casts the delivered object to Throwable, hides the loading
 * indicator, then passes the error to the activity's handler.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class AdviceErrorCallback implements Action1 {
    final AdviceActivity activity;

    AdviceErrorCallback(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object throwable) {
        handleError((Throwable) throwable);
    }

    public void handleError(Throwable throwable) {
        activity.hideLoading();
        activity.handleError(throwable);
    }
}
