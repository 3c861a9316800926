/*
 * Refresh stream errors are cast to Throwable and handed to the activity's handleError, the same
 * handling as any other card-load error.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class DynamaticCardsRefreshErrorHandler implements Action1 {
    final DynamaticCardDetailActivity activity;

    DynamaticCardsRefreshErrorHandler(DynamaticCardDetailActivity a) {
        activity = a;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable) {
        activity.handleError(throwable);
    }
}
