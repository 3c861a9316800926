/*
 * RxJava error action for the system message load. The emitted object is cast to Throwable and
 * passed unchanged to the activity's handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class SysMessageErrorCallback implements Action1 {
    final SysMessageMainActivity activity;

    SysMessageErrorCallback(SysMessageMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        Throwable throwable = (Throwable) object;
        onLoadError(throwable);
    }

    public void onLoadError(Throwable throwable) {
        activity.handleError(throwable);
    }
}
