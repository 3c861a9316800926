/*
 * Sets the album pager's message icons from poll and chat broadcasts, acting only on icons that
 * exist.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.syletor.renyan.service.PollService;

/**
 * Lights the album pager's message icons on poll and chat broadcasts.
 */
class AlbumSpreadPollReceiver extends BroadcastReceiver {

    final AlbumSpreadCardDetailActivity activity;

    AlbumSpreadPollReceiver(AlbumSpreadCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the extra reads as false and clears the icon it targets.
        boolean hasMsg = intent.getBooleanExtra("hasmsg", false);
        if (activity.mTrigger != null) {
            // The trigger follows the shared PollService flags, not this broadcast's extra.
            activity.mTrigger.setSelected(PollService.hasNewMsg || PollService.hasUnreadMsg);
        }
        // Any action other than POLL_NEW_MSG_OTHER goes to the chat icon.
        if ("POLL_NEW_MSG_OTHER".equals(intent.getAction())) {
            if (activity.mSysMsg != null) {
                activity.mSysMsg.setSelected(hasMsg);
            }
        } else if (activity.mChatMsg != null) {
            activity.mChatMsg.setSelected(hasMsg);
        }
    }
}
