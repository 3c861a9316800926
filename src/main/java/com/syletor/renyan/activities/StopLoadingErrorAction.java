/*
 * Rx error callback that hides the loading indicator, exits selection mode and then forwards the
 * throwable to handleError, in that order.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

 class StopLoadingErrorAction implements Action1 {
    final AlbumCardsActivity activity;

    StopLoadingErrorAction(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object error) {
        onError((Throwable) error);
    }

    public void onError(Throwable throwable) {
        activity.hideLoading();
        activity.exitSelectionMode();
        activity.handleError(throwable);
    }
}
