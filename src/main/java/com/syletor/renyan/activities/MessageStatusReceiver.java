/*
 * Receives message poll broadcasts for the card detail screen and updates the selected state of
 * its indicators. The trigger's state comes from PollService's static new and unread flags, not
 * from the intent. The hasmsg extra, false when it is absent, sets the system message indicator
 * for POLL_NEW_MSG_OTHER and the chat indicator for any other action.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syletor.renyan.service.PollService;

class MessageStatusReceiver extends BroadcastReceiver {
    final CardDetailActivity activity;

    MessageStatusReceiver(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final boolean hasMsg = intent.getBooleanExtra("hasmsg",
                false);
        // Each indicator is checked for null before use, so a view that is not set is skipped and
        // the others are still updated.
        if (activity.mTrigger != null) {
            if (PollService.hasNewMsg || PollService.hasUnreadMsg)
                activity.mTrigger.setSelected(true);
            else
                activity.mTrigger.setSelected(false);
        }
        // The action string alone decides which indicator the extra applies to.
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
