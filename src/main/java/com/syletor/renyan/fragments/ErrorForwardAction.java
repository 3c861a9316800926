package com.syletor.renyan.fragments;

/**
 * Forwards any stream error unchanged to the fragment's handleError.
 */
class ErrorForwardAction implements f.d.c_2 {

  final UserViewsFragment fragment;

  ErrorForwardAction(UserViewsFragment fragment) {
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
