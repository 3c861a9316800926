/*
 * Updates the card detail screen's message indicators when a poll broadcast arrives. The trigger
 * button reflects PollService's static new and unread flags. The intent's hasmsg extra, which
 * defaults to false, sets the system-info button for POLL_NEW_MSG_OTHER and the message button for
 * any other action.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syletor.renyan.service.PollService;

class PollMessageReceiver extends BroadcastReceiver {
  final CommonCardsDetailActivity activity;

  PollMessageReceiver(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onReceive(Context context, Intent intent) {
    boolean hasMsg = intent.getBooleanExtra("hasmsg", false);
    // Each button is null-checked before use, so a missing view is skipped rather than touched.
    if (activity.triggerButton != null) {
      if (PollService.hasNewMsg || PollService.hasUnreadMsg) {
        activity.triggerButton.setSelected(true);
      } else {
        activity.triggerButton.setSelected(false);
      }
    }
    if (intent.getAction().equals("POLL_NEW_MSG_OTHER")) {
      if (activity.sysInfoButton != null) {
        if (hasMsg) {
          activity.sysInfoButton.setSelected(true);
        } else {
          activity.sysInfoButton.setSelected(false);
        }
      }
    } else {
      if (activity.messageButton != null) {
        if (hasMsg) {
          activity.messageButton.setSelected(true);
        } else {
          activity.messageButton.setSelected(false);
        }
      }
    }
  }
}
