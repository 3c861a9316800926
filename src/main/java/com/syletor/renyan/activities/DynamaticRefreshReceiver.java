/*
 * Calls the activity's onFinished for any broadcast received, without reading the action or
 * extras, so which broadcasts count depends on how it is registered.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DynamaticRefreshReceiver extends BroadcastReceiver {
    final DynamaticCardDetailActivity activity;

    DynamaticRefreshReceiver(DynamaticCardDetailActivity a) {
        activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onFinished();
    }
}
