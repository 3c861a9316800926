/*
 * Load-more failure handler: it stops further paging, clears the loading state and refreshes the
 * adapter before passing the Throwable to the activity's error handler.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class FavorsMoreErrorCallback implements Action1 {
    final FavorsActivity activity;

    FavorsMoreErrorCallback(FavorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object throwable) {
        handleMoreError((Throwable) throwable);
    }

    public void handleMoreError(Throwable throwable) {
        activity.adapter.setNoMoreData(true);
        activity.adapter.setLoading(false);
        activity.adapter.notifyChanged();
        activity.handleError(throwable);
    }
}
