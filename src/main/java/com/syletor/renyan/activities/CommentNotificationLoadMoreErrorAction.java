/*
 * Error path for loading more comment notifications. It stops paging, clears the loading state and
 * redraws before reporting the error.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class CommentNotificationLoadMoreErrorAction implements Action1{
  final CommentNotificationActivity activity;

  CommentNotificationLoadMoreErrorAction(CommentNotificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    Throwable e = (Throwable) value;
    handleLoadMoreError(e);
  }

  public void handleLoadMoreError(Throwable e) {
    // No-more-data is set so a failed page is not requested again automatically by the load-more
    // footer.
    activity.adapter.setNoMoreData(true);
    activity.adapter.setLoading(false);
    activity.adapter.notifyDataChanged();
    activity.handleError(e);
  }
}
