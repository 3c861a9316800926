/*
 * Updates the message indicators of DynamaticCardDetailActivity when a poll broadcast arrives.
 * Each view is null-checked, so a broadcast that arrives before a view exists is ignored for that
 * view.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syletor.renyan.service.PollService;

class DynamaticPollMessageReceiver extends BroadcastReceiver {
    final DynamaticCardDetailActivity activity;

    DynamaticPollMessageReceiver(DynamaticCardDetailActivity a) {
        activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean hasMsg = intent.getBooleanExtra("hasmsg", false);
        if (activity.mTrigger != null) {
            // The trigger follows PollService's static flags rather than this intent, so it is
            // selected while either kind of message is pending.
            if (PollService.hasNewMsg || PollService.hasUnreadMsg)
                activity.mTrigger.setSelected(true);
            else
                activity.mTrigger.setSelected(false);
        }
        // POLL_NEW_MSG_OTHER drives the system-message view and every other action drives the chat
        // view, both from the hasmsg extra, which defaults to false.
        if (intent.getAction().equals("POLL_NEW_MSG_OTHER")) {
            if (activity.mSysMsg != null) {
                if (hasMsg)
                    activity.mSysMsg.setSelected(true);
                else
                    activity.mSysMsg.setSelected(false);
            }
        } else {
            if (activity.mChatMsg != null) {
                if (hasMsg)
                    activity.mChatMsg.setSelected(true);
                else
                    activity.mChatMsg.setSelected(false);
            }
        }
    }
}
