/*
 * Error path for a full comment refresh. The refresh spinner is stopped first, then the Throwable
 * goes to handleError; the current comments stay in place.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class CardCommentRefreshErrorCallback implements Action1 {
    final CardCommentActivity cardCommentActivity;

    public void call(Object o) {
        onRefreshError((Throwable) o);
    }

    public void onRefreshError(Throwable throwable) {
        cardCommentActivity.mRefreshLayout.setRefreshing(false);
        cardCommentActivity.handleError(throwable);
    }

    CardCommentRefreshErrorCallback(CardCommentActivity cardCommentActivity) {
        this.cardCommentActivity = cardCommentActivity;
    }
}
