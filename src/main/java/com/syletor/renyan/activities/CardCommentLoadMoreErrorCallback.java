/*
 * Error path for load-more. It clears the loading flag, marks paging as ended and redraws the
 * list, then passes the Throwable to handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class CardCommentLoadMoreErrorCallback implements Action1 {
    final CardCommentActivity cardCommentActivity;

    public void call(Object o) {
        onLoadMoreError((Throwable) o);
    }

    CardCommentLoadMoreErrorCallback(CardCommentActivity cardCommentActivity) {
        this.cardCommentActivity = cardCommentActivity;
    }

    public void onLoadMoreError(Throwable throwable) {
        cardCommentActivity.commentsAdapter.setLoading(false);
        cardCommentActivity.commentsAdapter.setLoadMoreEnd(true);
        cardCommentActivity.commentsAdapter.notifyCommentsChanged();
        cardCommentActivity.handleError(throwable);
    }
}
