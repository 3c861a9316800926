/*
 * Rx error callback that hides the loading indicator and then hands the throwable to the
 * activity's error handling; handleError can also be called directly.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class CardCommentFailureListener implements Action1<Throwable> {

    final CardCommentActivity activity;

    CardCommentFailureListener(CardCommentActivity activity) {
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
