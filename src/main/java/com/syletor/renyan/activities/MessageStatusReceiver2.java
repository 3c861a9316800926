/*
 * Broadcast receiver that keeps the main screen's message indicators in step with polling results.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syletor.renyan.service.PollService;

class MessageStatusReceiver2 extends BroadcastReceiver {
    final MainActivity activity;

    MessageStatusReceiver2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean hasMsg = intent.getBooleanExtra("hasmsg", false);
        // The menu trigger is selected when PollService reports either new or unread messages, and
        // cleared only when both flags are false. A null trigger is left alone.
        if (activity.mTrigger != null && (PollService.hasNewMsg || PollService.hasUnreadMsg)) {
            activity.mTrigger.setSelected(true);
        } else if (activity.mTrigger != null && !PollService.hasUnreadMsg && !PollService.hasNewMsg) {
            activity.mTrigger.setSelected(false);
        }


        // The action POLL_NEW_MSG_OTHER drives the system-message indicator, and any other action
        // drives the chat indicator. Both follow the hasmsg extra, which defaults to false when it
        // is absent.
        if (intent.getAction().equals("POLL_NEW_MSG_OTHER")) {
            if (activity.mSysMsg != null) {
                if (hasMsg) {
                    activity.mSysMsg.setSelected(true);
                } else {
                    activity.mSysMsg.setSelected(false);
                }
            }
        } else {
            if (activity.mChatMsg != null) {
                if (hasMsg) {
                    activity.mChatMsg.setSelected(true);
                } else {
                    activity.mChatMsg.setSelected(false);
                }
            }
        }


    }
}
