/*
 * Broadcast receiver that calls the activity's onFinished for any intent it gets; action and
 * extras are not checked.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CardDetailReceiver extends BroadcastReceiver {

    final CardDetailActivity activity;

    CardDetailReceiver(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onFinished();
    }
}
