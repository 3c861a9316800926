/*
 * RxJava error callback for OtherProfileActivity: call casts the emitted object to Throwable and
 * passes it to the activity's handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class OtherProfileErrorAction implements Action1 {

    final OtherProfileActivity activity;

    OtherProfileErrorAction(OtherProfileActivity activity) {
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
