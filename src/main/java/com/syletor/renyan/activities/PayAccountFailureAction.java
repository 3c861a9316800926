/*
 * Error callback in PayActivity that reports the Throwable through handleError and hides the
 * loading indicator; it does not change noTopMask.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class PayAccountFailureAction implements Action1 {

    final PayActivity activity;

    PayAccountFailureAction(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable error) {
        activity.handleError(error);
        activity.hideLoading();
    }
}
