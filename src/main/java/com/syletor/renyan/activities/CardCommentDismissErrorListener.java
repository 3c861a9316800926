/*
 * Rx error callback that hides the activity's loading indicator first, then passes the throwable
 * to the activity's own handleError; call only delegates.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class CardCommentDismissErrorListener implements Action1<Throwable> {

    final CardCommentActivity activity;

    CardCommentDismissErrorListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        activity.hideLoading();
        activity.handleError(throwable);
    }
}
