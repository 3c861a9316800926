package com.syletor.renyan.fragments;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class LoginKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final LoginFragment fragment;

  final int threshold;

  LoginKeyboardLayoutListener(LoginFragment fragment, int threshold) {
    this.fragment = fragment;
    this.threshold = threshold;
  }

  @Override public void onGlobalLayout() {
    Rect r = new Rect();
    //r will be populated with the coordinates of your view that area
    //still visible.
    fragment.rootView.getWindowVisibleDisplayFrame(r);

    // Example: a root height of 1920 and a visible bottom of 1200 give 720. A value above the
    // threshold hides the block; an equal or smaller value shows it.
    int heightDiff = fragment.rootView.getRootView().getHeight() - r.bottom;
    if (heightDiff > threshold) { //if more than the threshold, its probably a
      //keyboard...
      fragment.hideThirdPartyBlock();
    } else {
      fragment.showThirdPartyBlock();
    }
  }
}
