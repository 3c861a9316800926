/*
 * Error path for card detail requests. It hands the Throwable straight to the activity's error
 * handler.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class CommonCardsDetailErrorAction implements Action1 {
  final CommonCardsDetailActivity activity;

  CommonCardsDetailErrorAction(CommonCardsDetailActivity activity) {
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
