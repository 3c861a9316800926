/*
 * Rx error callback for the album request that passes the throwable to the activity's shared
 * handleError and resets no other UI.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

 class AlbumsErrorAction implements Action1 {
    final AlbumCardsActivity activity;

    AlbumsErrorAction(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object error) {
        onError((Throwable) error);
    }

    public void onError(Throwable throwable) {
        activity.handleError(throwable);
    }
}
