package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.receivers.LogoutManager;

/**
 * On click, clears the device token through the activity, then logs out through the LogoutManager
 * singleton, passing false as the second argument.
 */
class SettingLogoutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingLogoutClickListener(SettingActivity target) {
        this.activity = target;
    }

    @Override
    public void onClick(View view) {
        activity.clearDeviceToken();
        LogoutManager.getInstance().logout(activity, false);
    }
}
