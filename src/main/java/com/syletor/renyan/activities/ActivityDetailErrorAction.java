/*
 * Handles a failed RxJava stream for the activity detail screen. The Throwable is cast from the
 * untyped Action1 value and passed on to the activity's own error handling.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class ActivityDetailErrorAction implements Action1{
  final ActivityDetailActivity activity;

  final boolean refresh;

  ActivityDetailErrorAction(ActivityDetailActivity activity, boolean refresh) {
    this.activity = activity;
    this.refresh = refresh;
  }

  @Override
  public void call(Object value) {
    Throwable e = (Throwable) value;
    handleError(e);
  }

  public void handleError(Throwable e) {
    // When the request came from a pull-to-refresh, the spinner is stopped first so it does not
    // keep turning after the failure.
    if (refresh) {
      activity.refreshLayout.setRefreshing(false);
    }

    activity.handleError(e);
  }
}
