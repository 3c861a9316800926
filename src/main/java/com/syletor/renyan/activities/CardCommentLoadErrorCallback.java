/*
 * Error path for the first comment load. The Throwable goes to handleError and the progress
 * indicator is hidden, the same step the success callback takes first.
 */
package com.syletor.renyan.activities;

import android.view.View;
import rx.functions.Action1;

class CardCommentLoadErrorCallback implements Action1 {
    final CardCommentActivity cardCommentActivity;

    public void call(Object o) {
        onLoadError((Throwable) o);
    }
    public void onLoadError(Throwable throwable) {
        cardCommentActivity.handleError(throwable);
        cardCommentActivity.mProgress.setVisibility(View.GONE);
    }

    CardCommentLoadErrorCallback(CardCommentActivity cardCommentActivity) {
        this.cardCommentActivity = cardCommentActivity;
    }
}
