/*
 * Rx error callback for the report request. It casts to Throwable, hides loading, then passes the
 * error to the report activity's handler.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class ReportErrorHandler implements Action1 {
    final ReportActivity activity;

    ReportErrorHandler(ReportActivity activity) {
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
