/*
 * RxJava error action for the withdraw request. It casts the emitted object to Throwable and
 * passes it to the activity's handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class WithdrawErrorCallback implements Action1 {
    final WithdrawActivity activity;

    WithdrawErrorCallback(WithdrawActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        Throwable throwable = (Throwable) object;
        onError(throwable);
    }

    public void onError(Throwable throwable){
        activity.handleError(throwable);
    }
}
