package com.syletor.renyan.fragments;

import com.syletor.renyan.util.CountDownTimer2;

class ResetKeyboardListener implements CountDownTimer2.CountdownListener {
  final ResetPsdFragment fragment;

  ResetKeyboardListener(ResetPsdFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Forwards the seconds left and the finished flag unchanged to the countdown update.
   */
  @Override
  public void onStateChanged(int height, boolean isVisible) {
    fragment.updateCountdown(height, isVisible);
  }
}
