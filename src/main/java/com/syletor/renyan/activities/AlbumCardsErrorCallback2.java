/*
 * RxJava error action for the album cards screen. call casts the emitted object to Throwable, and
 * onError passes it to the activity's handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class AlbumCardsErrorCallback2 implements Action1 {
    final AlbumCardsActivity activity;

    AlbumCardsErrorCallback2(AlbumCardsActivity activity){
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
