/*
 * Rx error callback. The untyped call casts to Throwable, hides the punch tag detail activity's
 * loading indicator, then hands the error to the activity's handler.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class PunchTagDetailErrorHandler implements Action1 {
    final PunchTagDetailActivity activity;

    PunchTagDetailErrorHandler(PunchTagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        call((Throwable) o);
    }

    public void call(Throwable t) {
        activity.hideLoading();
        activity.handleError(t);
    }
}
