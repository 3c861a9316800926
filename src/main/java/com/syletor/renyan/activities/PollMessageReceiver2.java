/*
 * Broadcast receiver that mirrors poll results in another user's profile menu. The trigger
 * reflects the shared poll flags, and one of two indicators reflects the intent's hasmsg extra.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syletor.renyan.service.PollService;

class PollMessageReceiver2 extends BroadcastReceiver {
    final OtherProfileActivity activity;

    PollMessageReceiver2(OtherProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Defaults to false when the extra is absent, which clears whichever indicator this
        // broadcast targets.
        boolean hasNewMsg = intent.getBooleanExtra("hasmsg", false);

        // the menu trigger is highlighted while either poll flag is set
        if (activity.mTrigger != null) {
            if (!PollService.hasNewMsg && !PollService.hasUnreadMsg) {
                activity.mTrigger.setSelected(false);
            } else {
                activity.mTrigger.setSelected(true);
            }
        }

        // Any action other than POLL_NEW_MSG_OTHER updates the chat indicator instead; a null
        // action would throw here.
        if (intent.getAction().equals("POLL_NEW_MSG_OTHER")) {
            if (activity.mSysMsg != null) {
                if (hasNewMsg) {
                    activity.mSysMsg.setSelected(true);
                } else {
                    activity.mSysMsg.setSelected(false);
                }
            }
        } else {
            if (activity.mChatMsg != null) {
                if (hasNewMsg) {
                    activity.mChatMsg.setSelected(true);
                } else {
                    activity.mChatMsg.setSelected(false);
                }
            }
        }
    }
}
