/*
 * Ends the loading state when a follow request fails, then hands the error to the shared handler.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class CardMainDetailErrorListener implements Action1<Throwable> {

    final CardMainActivity activity;

    CardMainDetailErrorListener(CardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        // Hidden first, so the dialog closes whatever handleError does.
        activity.hideLoading();
        activity.handleError(throwable);
    }
}
