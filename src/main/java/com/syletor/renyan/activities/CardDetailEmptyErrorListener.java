/*
 * Rx error callback whose handler body is empty, so any error passed to it is swallowed with no
 * toast, log or state change.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class CardDetailEmptyErrorListener implements Action1<Throwable> {

    final CardDetailActivity activity;

    CardDetailEmptyErrorListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {

    }
}
