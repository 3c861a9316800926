/*
 * Rx error callback for MessageNotificationActivity requests.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class MessageNotificationErrorAction implements Action1 {
    final MessageNotificationActivity activity;

    MessageNotificationErrorAction(MessageNotificationActivity activity) {
        this.activity = activity;
    }

    public void call(Object value) {
        handleError((Throwable) value);
    }

    public void handleError(Throwable throwable) {
        // Hides the progress view (8 is View.GONE) and stops the pull-to-refresh spinner before
        // the activity's shared error handling runs, so a failed load does not leave either
        // indicator showing.
        activity.mProgress.setVisibility(8);
        activity.mRefreshLayout.setRefreshing(false);
        activity.handleError(throwable);
    }
}
