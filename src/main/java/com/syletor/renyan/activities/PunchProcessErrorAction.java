/*
 * Error callback for PunchProcessActivity that hides the loading indicator and then passes the
 * cast Throwable to the activity's handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class PunchProcessErrorAction implements Action1 {

    final PunchProcessActivity activity;

    PunchProcessErrorAction(PunchProcessActivity activity) {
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
