/*
 * Error path for the prepend request. It stops the pull-to-refresh spinner, then passes the
 * Throwable to handleError; the comment list is left unchanged.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class CardCommentPrependErrorCallback implements Action1 {
    final CardCommentActivity cardCommentActivity;

    public void call(Object o) {
        onPrependError((Throwable) o);
    }

    CardCommentPrependErrorCallback(CardCommentActivity cardCommentActivity) {
        this.cardCommentActivity = cardCommentActivity;
    }

    public void onPrependError(Throwable throwable) {
        cardCommentActivity.mRefreshLayout.setRefreshing(false);
        cardCommentActivity.handleError(throwable);
    }
}
