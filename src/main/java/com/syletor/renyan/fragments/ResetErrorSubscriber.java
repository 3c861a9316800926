/*
 * Casts each emitted value to Throwable and hides the reset-password fragment's loading indicator.
 * It then passes the error to the fragment's handleError.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class ResetErrorSubscriber implements Action1 {
  final ResetPsdFragment fragment;

  ResetErrorSubscriber(ResetPsdFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object o) {
    handleError((Throwable) o);
  }

  public void handleError(Throwable throwable) {
    fragment.hideLoading();
    fragment.handleError(throwable);
  }
}
