package com.syletor.renyan.activities;

class CommentNotificationRefreshErrorAction implements f.d.c_2{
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
    // The spinner is stopped first; the list and paging state are left unchanged on failure.
    activity.mRefreshLayout.setRefreshing(false);
    activity.handleError(e);
  }
}
