/*
 * Error path for a follow request. It hides the loading indicator, then passes the Throwable to
 * the activity's error handler.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class CommonCardsDetailFollowErrorAction implements Action1 {
  final CommonCardsDetailActivity activity;

  CommonCardsDetailFollowErrorAction(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    Throwable e = (Throwable) value;
    handleError(e);
  }

  public void handleError(Throwable e) {
    activity.hideLoading();
    activity.handleError(e);
  }
}
