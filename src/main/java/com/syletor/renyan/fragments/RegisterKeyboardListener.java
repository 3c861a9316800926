package com.syletor.renyan.fragments;

import com.syletor.renyan.util.CountDownTimer2;

class RegisterKeyboardListener implements CountDownTimer2.CountdownListener {
  final RegisterFragment fragment;

  RegisterKeyboardListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Passes the seconds left and the finished flag straight to the fragment's countdown update.
   */
  @Override
  public void onStateChanged(int height, boolean isVisible) {
    fragment.updateCountdown(height, isVisible);
  }
}
