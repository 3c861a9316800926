/*
 * Casts each emitted value to Throwable and hands it to the punch fragment's handleError. A value
 * of any other type throws ClassCastException.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class PunchCardsErrorSubscriber implements Action1  {
  final PunchFragment fragment;

  PunchCardsErrorSubscriber(PunchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object o) {
    handleError((Throwable) o);
  }

  public void handleError(Throwable throwable) {
    fragment.handleError(throwable);
  }
}
