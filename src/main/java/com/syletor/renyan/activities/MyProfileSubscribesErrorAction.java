/*
 * Rx error callback for the subscribed-albums request. It casts the emitted value to Throwable and
 * forwards it to the activity's shared handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class MyProfileSubscribesErrorAction implements Action1 {
    final MyProfileActivity activity;

    MyProfileSubscribesErrorAction(MyProfileActivity activity) {
        this.activity = activity;
    }

    public void call(Object value) {
        handleError((Throwable) value);
    }

    public void handleError(Throwable throwable) {
        activity.handleError(throwable);
    }
}
