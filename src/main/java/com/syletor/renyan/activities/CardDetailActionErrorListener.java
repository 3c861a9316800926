/*
 * Rx error callback for the card detail screen that routes the throwable through handleError
 * straight to the activity's error handling, with no other UI work.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class CardDetailActionErrorListener implements Action1<Throwable> {
    final CardDetailActivity activity;

    CardDetailActionErrorListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable e) {
        activity.handleError(e);
    }
}
