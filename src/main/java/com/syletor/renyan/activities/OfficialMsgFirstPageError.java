/*
 * Handles a failed first-page load of official messages. It stops the pull-to-refresh spinner
 * before passing the error to the activity's shared error handler.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class OfficialMsgFirstPageError implements Action1 {
    final OfficialMsgActivity activity;

    OfficialMsgFirstPageError(OfficialMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleFirstPageError((Throwable) o);
    }

    public void handleFirstPageError(Throwable error) {
        activity.mRefreshLayout.setRefreshing(false);
        activity.handleError(error);
    }
}
