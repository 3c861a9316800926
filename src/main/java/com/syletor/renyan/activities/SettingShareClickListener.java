package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the bound view to the settings activity's share method, which takes
 * no view argument. Quick repeat taps are filtered out first.
 */
class SettingShareClickListener extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder binder;
    final SettingActivity target;

    SettingShareClickListener(SettingActivity$$ViewBinder viewBinder, SettingActivity settingActivity) {
        binder = viewBinder;
        target = settingActivity;
    }

    @Override
    public void doClick(View view) {
        target.shareToFriend();
    }
}
