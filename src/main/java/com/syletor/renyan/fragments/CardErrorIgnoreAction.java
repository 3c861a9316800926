/*
 * Error callback for a CardFragment: casts the emitted value to Throwable and passes it to
 * ignoreError, whose body is empty.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class CardErrorIgnoreAction implements Action1 {

  final CardFragment fragment;

  CardErrorIgnoreAction(CardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object o) {
    ignoreError((Throwable) o);
  }

  public void ignoreError(Throwable e) {
  }
}
