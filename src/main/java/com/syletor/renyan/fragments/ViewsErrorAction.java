/*
 * Error callback that casts the emitted value to Throwable and forwards it to
 * UserViewsFragment.handleError.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class ViewsErrorAction implements Action1 {

  final UserViewsFragment fragment;

  ViewsErrorAction(UserViewsFragment fragment) {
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
