/*
 * Handles the first page of comment notifications. It hides the progress view; a successful page
 * is appended to the activity's list and the content is shown, while a failed one shows the server
 * message.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.CommentNotifications;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;
import rx.functions.Action1;

class CommentNotificationFirstPageAction implements Action1{
  final CommentNotificationActivity activity;

  CommentNotificationFirstPageAction(CommentNotificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    CommentNotifications response = (CommentNotifications) value;
    handleFirstPage(response);
  }

  public void handleFirstPage(CommentNotifications response) {
    activity.mProgress.setVisibility(View.GONE);
    if (response.getRetcode() == 1) {
      List<CommentNotifications.CommentsEntity> comments = response.getComments();
      if (comments != null && comments.size() > 0) {
        activity.comments.addAll(comments);
        // Fewer than 10 items marks the last page. For example, 7 items turn off further loading,
        // while exactly 10 leave load-more on. An empty first page does not set no-more-data here.
        if (comments.size() < 10) {
          activity.adapter.setNoMoreData(true);
        }
      }

      activity.showContent();
    } else {
      // On a failed retcode the content view is not shown, only the message.
      ToastUtils.showShortToast(response.getMsg());
    }
  }
}
