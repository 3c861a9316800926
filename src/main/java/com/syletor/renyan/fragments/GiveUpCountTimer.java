/*
 * Countdown that animates the give-up counter in the statistics popup from zero up to total, one
 * step per thumbRadius milliseconds.
 */
package com.syletor.renyan.fragments;

import android.os.CountDownTimer;
import android.widget.TextView;

class GiveUpCountTimer extends CountDownTimer {

  final StatisticPopupAction owner;
  final TextView countView;
  final int total;

  GiveUpCountTimer(StatisticPopupAction owner, long millisInFuture, long countDownInterval,
      TextView countView, int total) {
    super(millisInFuture, countDownInterval);
    this.owner = owner;
    this.countView = countView;
    this.total = total;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Elapsed time is total steps minus what remains; dividing by the step gives the count. With
    // total 5 and step 200 the timer runs 1000 ms, and at 600 ms left it shows (1000 - 600) / 200
    // = 2.
    long readNum = total * owner.fragment.thumbRadius - millisUntilFinished;
    long num = readNum / owner.fragment.thumbRadius;
    countView.setText(String.valueOf(num));
  }

  @Override
  public void onFinish() {
    // Sets the exact total, since the last tick can fire before the final step.
    countView.setText(String.valueOf(total));
  }
}
