/*
 * Refresh failure handler that stops the pull-to-refresh spinner before handing the Throwable to
 * the activity; list contents and paging state are left as they were.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class FavorsRefreshErrorCallback implements Action1 {
    final FavorsActivity activity;

    FavorsRefreshErrorCallback(FavorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object throwable) {
        handleRefreshError((Throwable) throwable);
    }

    public void handleRefreshError(Throwable throwable) {
        activity.mRefreshLayout.setRefreshing(false);
        activity.handleError(throwable);
    }
}
