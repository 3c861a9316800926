/*
 * Handles a failed next-page load of cards. It clears the loading flag and stops paging, then ends
 * the adapter's load state and hands the error to the activity.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class StoreCardsRefreshError implements Action1 {
    final MyStoreActivity activity;

    StoreCardsRefreshError(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleRefreshError((Throwable) o);
    }

    public void handleRefreshError(Throwable error) {
        activity.adapter.setLoading(false);
        activity.adapter.setNoMoreData(true);
        activity.adapter.loadComplete();
        activity.handleError(error);
    }
}
