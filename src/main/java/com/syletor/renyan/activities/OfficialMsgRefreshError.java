/*
 * Handles a failed refresh. It clears the adapter's loading flag, stops further paging and ends
 * the load state, then hands the error to the activity's shared handler.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class OfficialMsgRefreshError implements Action1 {
    final OfficialMsgActivity activity;

    OfficialMsgRefreshError(OfficialMsgActivity activity) {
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
