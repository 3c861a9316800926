/*
 * Rx error callback for a card subscribe request; it casts the emitted item to Throwable before
 * passing it to handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class CardSubscribeErrorAction implements Action1 {
  final CommonCardsDetailActivity activity;

  CardSubscribeErrorAction(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object o) {
    handleError((Throwable) o);
  }

  public void handleError(Throwable t) {
  }
}
