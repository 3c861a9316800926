package com.syletor.renyan.activities;

import rx.functions.Action1;

class CardDetailLoadErrorListener implements Action1<Throwable> {

    final CardDetailActivity activity;

    CardDetailLoadErrorListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        // Passes the error straight to the activity without touching any loading indicator.
        activity.handleError(throwable);
    }
}
