/*
 * RxJava error action for the web screen. It casts the emitted object to Throwable and passes it
 * to onError, whose body is empty.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class WebErrorCallback implements Action1 {
    final WebActivity activity;

    WebErrorCallback(WebActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        Throwable throwable = (Throwable) object;
        onError(throwable);
    }

    public void onError(Throwable throwable){

    }
}
