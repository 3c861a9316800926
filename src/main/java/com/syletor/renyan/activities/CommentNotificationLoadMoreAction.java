/*
 * Appends the next page of comment notifications to the activity's list and decides whether paging
 * stops.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.CommentNotifications;

import java.util.List;
import rx.functions.Action1;

class CommentNotificationLoadMoreAction implements Action1{
  final CommentNotificationActivity activity;

  CommentNotificationLoadMoreAction(CommentNotificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    CommentNotifications response = (CommentNotifications) value;
    handleLoadMore(response);
  }

  public void handleLoadMore(CommentNotifications response) {
    // The loading state is cleared first, so every reply ends the pending load.
    activity.adapter.setLoading(false);
    if (response.getRetcode() == 1) {
      List<CommentNotifications.CommentsEntity> comments = response.getComments();
      if (comments != null && comments.size() > 0) {
        activity.comments.addAll(comments);
        // A short page, an empty page or a failed reply each set no-more-data. For example, 3
        // items are appended and paging stops, while 10 items are appended and another load is
        // allowed.
        if (comments.size() < 10) {
          activity.adapter.setNoMoreData(true);
        }
      } else {
        activity.adapter.setNoMoreData(true);
      }
    } else {
      activity.adapter.setNoMoreData(true);
    }

    // The adapter is notified in every case, so the list and its footer reflect the new state.
    activity.adapter.notifyDataChanged();
  }
}
