/*
 * RxJava Action1 error callback for the album cards screen that casts each emitted object to
 * Throwable and hands it to handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class AlbumCardsErrorCallback implements Action1 {
    final AlbumCardsActivity albumCardsActivity;

    public void call(Object o) {
        handleError((Throwable) o);
    }
    public void handleError(Throwable throwable) {

    }

    AlbumCardsErrorCallback(AlbumCardsActivity activity) {
        albumCardsActivity = activity;
    }
}
