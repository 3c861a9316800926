/*
 * Connects the pull-to-refresh layout's refresh event to the activity, which reloads the comment
 * notifications.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

class CommentNotificationRefreshListener implements PullRefreshLayout.RefreshListener {
  final CommentNotificationActivity activity;

  CommentNotificationRefreshListener(CommentNotificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.refreshComments();
  }
}
