/*
 * Countdown that animates the spread counter in the statistics popup from zero up to total, one
 * step per thumbHeight milliseconds.
 */
package com.syletor.renyan.fragments;

import android.os.CountDownTimer;
import android.widget.TextView;

class SpreadCountTimer extends CountDownTimer {

  final StatisticPopupAction owner;
  final TextView countView;
  final int total;

  SpreadCountTimer(StatisticPopupAction owner, long millisInFuture, long countDownInterval,
      TextView countView, int total) {
    super(millisInFuture, countDownInterval);
    this.owner = owner;
    this.countView = countView;
    this.total = total;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Elapsed time over the step gives the count. With total 8 and step 200 the run is 1600 ms,
    // and at 1000 ms left it shows (1600 - 1000) / 200 = 3.
    long readNum = total * owner.fragment.thumbHeight - millisUntilFinished;
    long num = readNum / owner.fragment.thumbHeight;
    countView.setText(String.valueOf(num));
  }

  @Override
  public void onFinish() {
    // Sets the exact total, since the last tick can fire before the final step.
    countView.setText(String.valueOf(total));
  }
}
