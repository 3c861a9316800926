/*
 * Rx error callback for the password reset request. It hides the loading indicator first, then
 * passes the error to the activity's shared error handling.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class ChangePsdErrorAction implements Action1 {
    final ChangePsdActivity activity;

    ChangePsdErrorAction(ChangePsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onResetError((Throwable) o);
    }

    public void onResetError(Throwable t) {
        activity.hideLoading();
        activity.handleError(t);
    }
}
