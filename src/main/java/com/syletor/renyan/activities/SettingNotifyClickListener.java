package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the bound view to the settings activity's shared onItemClick. The
 * activity tells the items apart by the view passed in.
 */
class SettingNotifyClickListener extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder binder;
    final SettingActivity target;

    SettingNotifyClickListener(SettingActivity$$ViewBinder viewBinder, SettingActivity settingActivity) {
        binder = viewBinder;
        target = settingActivity;
    }

    @Override
    public void doClick(View view) {
        target.onItemClick(view);
    }
}
