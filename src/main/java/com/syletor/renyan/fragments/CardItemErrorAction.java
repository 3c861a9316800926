/*
 * Error callback for a CardItemFragment: casts the emitted value to Throwable and forwards it to
 * the fragment's handleError.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class CardItemErrorAction implements Action1 {

  final CardItemFragment fragment;

  CardItemErrorAction(CardItemFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object o) {
    handleError((Throwable) o);
  }

  public void handleError(Throwable e) {
    fragment.handleError(e);
  }
}
