/*
 * RxJava error callback for PayActivity's profile load: it casts the emitted object to Throwable
 * and passes it to handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class PayProfileErrorAction implements Action1 {

    final PayActivity activity;

    PayProfileErrorAction(PayActivity activity) {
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
