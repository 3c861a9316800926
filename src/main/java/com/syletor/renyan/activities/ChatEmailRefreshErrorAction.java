/*
 * Rx error callback for a pull-to-refresh load. It stops the spinner before handling the error, so
 * the spinner does not stay on after a failed refresh.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class ChatEmailRefreshErrorAction implements Action1 {
    final ChatEmailActivity activity;

    ChatEmailRefreshErrorAction(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onRefreshError((Throwable) o);
    }

    public void onRefreshError(Throwable t) {
        activity.mRefreshLayout.setRefreshing(false);
        activity.handleError(t);
    }
}
