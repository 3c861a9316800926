package com.syletor.renyan.activities;

/**
 * call expects a Throwable; other values throw ClassCastException.
 */
class CommentCardErrorAction implements f.d.c_2{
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

  }
}
