/*
 * Connects the progress adapter's load-more event to the activity, which fetches the next page of
 * comment notifications.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.adapter.ProgressAdapter;

class CommentNotificationLoadMoreListener implements ProgressAdapter.ProgressLoadListener {
  final CommentNotificationActivity activity;

  CommentNotificationLoadMoreListener(CommentNotificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore() {
    activity.loadMoreComments();
  }
}
