/*
 * Countdown that animates the look counter in the statistics popup up to total, one step per
 * thumbWidth milliseconds, and saves total as the read count when it finishes.
 */
package com.syletor.renyan.fragments;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.syletor.renyan.util.AppPrefs;

class LookCountTimer extends CountDownTimer {

  final StatisticPopupAction owner;
  final TextView countView;
  final int total;

  LookCountTimer(StatisticPopupAction owner, long millisInFuture, long countDownInterval,
      TextView countView, int total) {
    super(millisInFuture, countDownInterval);
    this.owner = owner;
    this.countView = countView;
    this.total = total;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // The timer runs only for the unread part, so the count starts at the saved read number. With
    // total 10, read 4 and step 200, duration is 1200 ms and the first value is (2000 - 1200) /
    // 200 = 4.
    long readNum = total * owner.fragment.thumbWidth - millisUntilFinished;
    long num = readNum / owner.fragment.thumbWidth;
    countView.setText(String.valueOf(num));
  }

  @Override
  public void onFinish() {
    countView.setText(String.valueOf(total));

    // Stored per getUid2(); it runs only when the timer finishes, not when it is cancelled.
    AppPrefs.setReadCount(
        owner.fragment.getContext().getApplicationContext(), owner.fragment.getUid2(), total);
  }
}
