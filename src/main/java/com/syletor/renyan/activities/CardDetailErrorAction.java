/*
 * Receives an error from an Rx stream on the card detail screen, casts it to Throwable and hands
 * it to that screen's handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class CardDetailErrorAction implements Action1 {
  final CommonCardsDetailActivity activity;

  CardDetailErrorAction(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object o) {
    handleError((Throwable) o);
  }

  public void handleError(Throwable t) {
    activity.handleError(t);
  }
}
