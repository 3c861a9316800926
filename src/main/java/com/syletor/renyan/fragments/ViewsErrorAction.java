package com.syletor.renyan.fragments;

class ViewsErrorAction implements f.d.c_2 {

  final UserViewsFragment fragment;

  ViewsErrorAction(UserViewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object o) {
    handleError((Throwable) o);
  }

  /**
   * Passes the error unchanged to the fragment.
   */
  public void handleError(Throwable e) {
    fragment.handleError(e);
  }
}
