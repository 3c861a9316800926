/*
 * Error path for the first page of comment notifications. It hides the progress view, then passes
 * the Throwable to the activity's error handler.
 */
package com.syletor.renyan.activities;

import android.view.View;
import rx.functions.Action1;

class CommentNotificationFirstPageErrorAction implements Action1{
  final CommentNotificationActivity activity;

  CommentNotificationFirstPageErrorAction(CommentNotificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    Throwable e = (Throwable) value;
    handleError(e);
  }

  public void handleError(Throwable e) {
    activity.mProgress.setVisibility(View.GONE);
    activity.handleError(e);
  }
}
