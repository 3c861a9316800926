/*
 * Error callback for PunchProcessActivity's card request that hides the loading indicator and then
 * passes the Throwable to handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class PunchProcessCardsErrorAction implements Action1 {

    final PunchProcessActivity activity;

    PunchProcessCardsErrorAction(PunchProcessActivity activity) {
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
