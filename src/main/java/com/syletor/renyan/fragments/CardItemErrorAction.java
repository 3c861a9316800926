package com.syletor.renyan.fragments;

class CardItemErrorAction implements f.d.c_2 {

  final CardItemFragment fragment;

  CardItemErrorAction(CardItemFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object o) {
    handleError((Throwable) o);
  }

  public void handleError(Throwable e) {
    // Passes the error unchanged to the fragment.
    fragment.handleError(e);
  }
}
