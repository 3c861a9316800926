/*
 * Rx error callback for card loading: it stops further paging and ends the adapter's loading state
 * before passing the throwable to handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

 class CardsErrorAction implements Action1 {
    final AlbumCardsActivity activity;

    CardsErrorAction(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object error) {
        onError((Throwable) error);
    }

    public void onError(Throwable throwable) {
        activity.cardAdapter.setNoMoreData(true);
        activity.cardAdapter.loadComplete();
        activity.handleError(throwable);
    }
}
