/*
 * Error callback for PayActivity that hides the loading indicator first and then passes the
 * Throwable to handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class PayLoadErrorAction implements Action1 {

    final PayActivity activity;

    PayLoadErrorAction(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable error) {
        activity.hideLoading();
        activity.handleError(error);
    }
}
