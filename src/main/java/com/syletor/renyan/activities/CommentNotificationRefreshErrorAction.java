/*
 * Error path for refreshing comment notifications. It stops the pull-to-refresh spinner, then
 * passes the Throwable to the activity's error handler.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class CommentNotificationRefreshErrorAction implements Action1{
  final CommentNotificationActivity activity;

  CommentNotificationRefreshErrorAction(CommentNotificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    Throwable e = (Throwable) value;
    handleRefreshError(e);
  }

  public void handleRefreshError(Throwable e) {
    activity.mRefreshLayout.setRefreshing(false);
    activity.handleError(e);
  }
}
