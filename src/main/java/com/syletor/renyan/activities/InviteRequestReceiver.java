/*
 * Broadcast receiver that ignores the intent's contents and reloads the invite list through
 * InviteRequestActivity.loadInvites on every broadcast it receives.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InviteRequestReceiver extends BroadcastReceiver {
    final InviteRequestActivity activity;

    InviteRequestReceiver(InviteRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadInvites();
    }
}
