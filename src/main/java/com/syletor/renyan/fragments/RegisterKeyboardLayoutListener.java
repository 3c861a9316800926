package com.syletor.renyan.fragments;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class RegisterKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final RegisterFragment fragment;

  final View view;

  final int threshold;

  RegisterKeyboardLayoutListener(RegisterFragment fragment, View view,
      int threshold) {
    this.fragment = fragment;
    this.view = view;
    this.threshold = threshold;
  }

  @Override public void onGlobalLayout() {
    Rect r = new Rect();
    //r will be populated with the coordinates of your view that area
    //still visible.
    view.getWindowVisibleDisplayFrame(r);

    // Measures the view passed in. Example: root 1920 minus bottom 1200 gives 720, which hides the
    // back button only if it exceeds the threshold.
    int heightDiff = view.getRootView().getHeight() - r.bottom;
    if (heightDiff > threshold) { //if more than the threshold, its probably a
      //keyboard...
      fragment.hideBackButton();
    } else {
      fragment.showBackButton();
    }
  }
}
