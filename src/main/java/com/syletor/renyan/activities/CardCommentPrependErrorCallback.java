package com.syletor.renyan.activities;

class CardCommentPrependErrorCallback implements f.d.c_2 {
    final CardCommentActivity cardCommentActivity;

    public void call(Object o) {
        onPrependError((Throwable) o);
    }

    CardCommentPrependErrorCallback(CardCommentActivity cardCommentActivity) {
        this.cardCommentActivity = cardCommentActivity;
    }

    public void onPrependError(Throwable throwable) {
        // The refresh spinner stops first, so a failed prepend does not leave it spinning.
        cardCommentActivity.mRefreshLayout.setRefreshing(false);
        cardCommentActivity.handleError(throwable);
    }
}
