/*
 * Handles a failed next-page load of official messages by hiding the bottom progress view and
 * passing the error to the activity's shared handler. The paging flags stay unchanged.
 */
package com.syletor.renyan.activities;

import android.view.View;

import rx.functions.Action1;

class OfficialMsgLoadMoreError implements Action1 {
    final OfficialMsgActivity activity;

    OfficialMsgLoadMoreError(OfficialMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleLoadMoreError((Throwable) o);
    }

    public void handleLoadMoreError(Throwable error) {
        activity.mProgress.setVisibility(View.GONE);
        activity.handleError(error);
    }
}
