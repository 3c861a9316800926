/*
 * Rx error callback for MainActivity. call casts the emitted value to Throwable, so a value of any
 * other type fails there with ClassCastException.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class MainActivityErrorAction implements Action1 {
    final MainActivity activity;

    MainActivityErrorAction(MainActivity activity) {
        this.activity = activity;
    }

    public void call(Object value) {
        handleError((Throwable) value);
    }

    public void handleError(Throwable throwable) {
        // errors are ignored here
    }
}
