/*
 * Rx error callback that forwards the throwable to the activity's error handler and leaves the
 * loading indicator untouched.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class CardCommentErrorListener implements Action1<Throwable> {

    final CardCommentActivity activity;

    CardCommentErrorListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        activity.handleError(throwable);
    }
}
