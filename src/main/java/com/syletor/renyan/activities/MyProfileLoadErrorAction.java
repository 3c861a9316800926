/*
 * Rx error callback for the profile load. It casts the emitted value to Throwable and forwards it
 * to the activity's shared handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class MyProfileLoadErrorAction implements Action1 {
    final MyProfileActivity activity;

    MyProfileLoadErrorAction(MyProfileActivity activity) {
        this.activity = activity;
    }

    public void call(Object value) {
        handleError((Throwable) value);
    }

    public void handleError(Throwable throwable) {
        activity.handleError(throwable);
    }
}
