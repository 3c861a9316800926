/*
 * Error path for the comment screen's card request. It hands the Throwable straight to the
 * activity's error handler.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class CommentCardErrorAction implements Action1{
  final CommentCardActivity activity;

  CommentCardErrorAction(CommentCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    Throwable e = (Throwable) value;
    handleError(e);
  }

  public void handleError(Throwable e) {
    activity.handleError(e);
  }
}
