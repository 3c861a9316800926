/*
 * Hands any error from loading the card page of SubscribedCardDetailActivity to the activity's
 * handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class SubscribedCardsErrorAction implements Action1<Throwable> {
    final SubscribedCardDetailActivity activity;

    SubscribedCardsErrorAction(SubscribedCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        activity.handleError(throwable);
    }
}
