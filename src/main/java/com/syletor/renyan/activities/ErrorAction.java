/*
 * Generic Rx error callback that only forwards the throwable to handleError and leaves loading and
 * selection state unchanged.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

 class ErrorAction implements Action1 {
    final AlbumCardsActivity activity;

    ErrorAction(AlbumCardsActivity activity) {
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
