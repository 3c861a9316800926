package com.syletor.renyan.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syletor.renyan.util.AppPrefs;

/**
 * Process Note Cleaning
 */
public class NoteDeleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Sent when the push notification is dismissed. It zeroes the counter that PushReceiver
        // increments.
        if ("clear_note".equals(intent.getAction())) {
            AppPrefs.setUnreadMsgCount(context, 0);
        }
    }
}
