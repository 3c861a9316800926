package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the bound logout control to the activity's logout method, which takes
 * no view argument. Quick repeat taps are filtered out first.
 */
class SettingLogoutButtonListener extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder binder;
    final SettingActivity target;

    SettingLogoutButtonListener(SettingActivity$$ViewBinder viewBinder, SettingActivity settingActivity) {
        binder = viewBinder;
        target = settingActivity;
    }

    @Override
    public void doClick(View view) {
        target.logout();
    }
}
