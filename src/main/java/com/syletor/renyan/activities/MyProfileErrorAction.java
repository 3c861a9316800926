/*
 * Rx error callback for profile requests. It casts the emitted value to Throwable and hands it to
 * the activity's shared handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class MyProfileErrorAction implements Action1 {
    final MyProfileActivity activity;

    MyProfileErrorAction(MyProfileActivity activity) {
        this.activity = activity;
    }

    public void call(Object value) {
        handleError((Throwable) value);
    }

    public void handleError(Throwable throwable) {
        activity.handleError(throwable);
    }
}
