/*
 * RxJava error callback for the goods detail load: casts the emitted value to Throwable and hands
 * it to GoodDetailActivity.handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class GoodDetailErrorAction implements Action1 {
    final GoodDetailActivity activity;

    GoodDetailErrorAction(GoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object throwable) {
        handleError((Throwable) throwable);
    }

    public void handleError(Throwable throwable) {
        activity.handleError(throwable);
    }
}
