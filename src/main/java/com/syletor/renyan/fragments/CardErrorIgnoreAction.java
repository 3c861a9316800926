package com.syletor.renyan.fragments;

class CardErrorIgnoreAction implements f.d.c_2 {

  final CardFragment fragment;

  CardErrorIgnoreAction(CardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object o) {
    ignoreError((Throwable) o);
  }

  /**
   * Errors are dropped without any handling.
   */
  public void ignoreError(Throwable e) {
  }
}
