/*
 * Handles a failed initial card load by passing the error to the activity's shared handler and
 * then showing the no-cards hint. The card list's own visibility is left unchanged.
 */
package com.syletor.renyan.activities;

import android.view.View;

import rx.functions.Action1;

class StoreCardsLoadError implements Action1 {
    final MyStoreActivity activity;

    StoreCardsLoadError(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleLoadError((Throwable) o);
    }

    public void handleLoadError(Throwable error) {
        activity.handleError(error);
        activity.mNoCardsHint.setVisibility(View.VISIBLE);
    }
}
