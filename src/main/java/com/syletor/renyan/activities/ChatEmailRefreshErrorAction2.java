/*
 * Rx error callback for a second refresh path. It turns the spinner off first, then hands the
 * error to the activity's shared error handling.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class ChatEmailRefreshErrorAction2 implements Action1 {
    final ChatEmailActivity activity;

    ChatEmailRefreshErrorAction2(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onRefreshFailed((Throwable) o);
    }

    public void onRefreshFailed(Throwable t) {
        activity.mRefreshLayout.setRefreshing(false);
        activity.handleError(t);
    }
}
