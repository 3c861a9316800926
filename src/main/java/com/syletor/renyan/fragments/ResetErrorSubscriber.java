package com.syletor.renyan.fragments;

class ResetErrorSubscriber implements f.d.c_2 {
  final ResetPsdFragment fragment;

  ResetErrorSubscriber(ResetPsdFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object o) {
    handleError((Throwable) o);
  }

  public void handleError(Throwable throwable) {
    // Loading is hidden before the error is passed on, so a failed check does not leave it shown.
    fragment.hideLoading();
    fragment.handleError(throwable);
  }
}
