/*
 * Generic Rx error callback for another user's profile. It casts the emitted object to Throwable
 * and delegates to the activity's handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class OtherProfileErrorHandler implements Action1 {
    final OtherProfileActivity activity;

    OtherProfileErrorHandler(OtherProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable error) {
        activity.handleError(error);
    }
}
