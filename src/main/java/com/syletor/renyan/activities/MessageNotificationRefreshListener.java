/*
 * Pull-to-refresh hook that reloads the notification list by calling loadNotifications on each
 * pull gesture.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

class MessageNotificationRefreshListener implements PullRefreshLayout.RefreshListener {
    final MessageNotificationActivity activity;

    MessageNotificationRefreshListener(MessageNotificationActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
        activity.loadNotifications();
    }
}
