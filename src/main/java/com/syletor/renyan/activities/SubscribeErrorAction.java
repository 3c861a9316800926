/*
 * Rx error callback for the follow request: it hides the loading indicator, which the unfollow
 * error path does not, then passes the throwable to handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

 class SubscribeErrorAction implements Action1 {
    final AlbumCardsActivity activity;

    SubscribeErrorAction(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object error) {
        onError((Throwable) error);
    }

    public void onError(Throwable throwable) {
        activity.hideLoading();
        activity.handleError(throwable);
    }
}
