/*
 * Dismiss listener for the statistics popup that cancels all three counter timers stored on the
 * fragment.
 */
package com.syletor.renyan.fragments;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

  final StatisticPopupAction owner;

  PopupDismissListener(StatisticPopupAction owner) {
    this.owner = owner;
  }

  @Override
  public void onDismiss() {
    // Cancelling stops the ticks and skips onFinish, so LookCountTimer does not save the read
    // count.
    if (owner.fragment.autoPlayTimer != null) {
      owner.fragment.autoPlayTimer.cancel();
    }
    if (owner.fragment.activitiesTimer != null) {
      owner.fragment.activitiesTimer.cancel();
    }
    if (owner.fragment.refreshTimer != null) {
      owner.fragment.refreshTimer.cancel();
    }
  }
}
