package com.syletor.renyan.fragments;

import com.syletor.renyan.util.CountDownTimer2;

class ResetKeyboardListener implements CountDownTimer2.CountdownListener {
  final ResetPsdFragment fragment;

  ResetKeyboardListener(ResetPsdFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Forwards the keyboard height and visibility unchanged to the countdown update.
   */
  @Override
  public void onKeyboardChanged(int height, boolean isVisible) {
    fragment.updateCountdown(height, isVisible);
  }
}
