/*
 * Broadcast receiver that updates the profile screen's unread markers from poll results.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syletor.renyan.service.PollService;

class MyProfilePollReceiver extends BroadcastReceiver {
    final MyProfileActivity activity;

    MyProfilePollReceiver(MyProfileActivity activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // hasmsg defaults to false, so a broadcast without it clears the marker it targets.
        boolean hasNewMsg = intent.getBooleanExtra("hasmsg", false);
        // The trigger marker ignores the extra and follows PollService's static flags. It is
        // selected when either new or unread messages exist.
        if (activity.mTrigger != null) {
            if (PollService.hasNewMsg || PollService.hasUnreadMsg) {
                activity.mTrigger.setSelected(true);
            } else {
                activity.mTrigger.setSelected(false);
            }
        }
        // POLL_NEW_MSG_OTHER drives the system-message marker, and every other action drives the
        // chat marker. Null marker views are skipped.
        if (intent.getAction().equals("POLL_NEW_MSG_OTHER")) {
            if (activity.mSysMsg != null) {
                if (hasNewMsg) {
                    activity.mSysMsg.setSelected(true);
                } else {
                    activity.mSysMsg.setSelected(false);
                }
            }
        } else if (activity.mChatMsg != null) {
            if (hasNewMsg) {
                activity.mChatMsg.setSelected(true);
            } else {
                activity.mChatMsg.setSelected(false);
            }
        }
    }
}
