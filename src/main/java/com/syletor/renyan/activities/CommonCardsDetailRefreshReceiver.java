/*
 * Broadcast receiver for the card detail screen. Any broadcast it receives calls the activity's
 * onFinished, whatever the intent holds.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CommonCardsDetailRefreshReceiver extends BroadcastReceiver {
  final CommonCardsDetailActivity activity;

  CommonCardsDetailRefreshReceiver(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    activity.onFinished();
  }
}
