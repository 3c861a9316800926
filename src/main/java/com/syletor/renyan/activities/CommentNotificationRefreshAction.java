/*
 * Replaces the comment notification list with a freshly fetched first page after a
 * pull-to-refresh, and decides whether further paging is possible.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.CommentNotifications;

import java.util.List;
import rx.functions.Action1;

class CommentNotificationRefreshAction implements Action1{
  final CommentNotificationActivity activity;

  /**
   * Page size used to decide whether the refreshed page is the last one.
   */
  final int pageSize;

  CommentNotificationRefreshAction(CommentNotificationActivity activity, int pageSize) {
    this.activity = activity;
    this.pageSize = pageSize;
  }

  @Override
  public void call(Object value) {
    CommentNotifications response = (CommentNotifications) value;
    handleRefresh(response);
  }

  public void handleRefresh(CommentNotifications response) {
    activity.mRefreshLayout.setRefreshing(false);
    if (response.getRetcode() == 1) {
      List<CommentNotifications.CommentsEntity> comments = response.getComments();
      if (comments != null && comments.size() > 0) {
        // The old list is cleared only when the reply has items, so an empty or failed refresh
        // keeps the earlier notifications on screen.
        activity.comments.clear();
        activity.comments.addAll(comments);
        // For example, with pageSize 10, 4 items replace the list and turn off load-more, while 10
        // items leave that flag as it was.
        if (comments.size() < pageSize) {
          activity.adapter.setNoMoreData(true);
        }
      } else {
        activity.adapter.setNoMoreData(true);
      }
    } else {
      activity.adapter.setNoMoreData(true);
    }

    activity.adapter.notifyDataChanged();

  }
}
