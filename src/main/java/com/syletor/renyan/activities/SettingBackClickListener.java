/*
 * Forwards a debounced click on the bound view to the settings activity's back method and passes
 * the clicked view along. Quick repeat taps are filtered out first.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingBackClickListener extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder binder;
    final SettingActivity target;

    SettingBackClickListener(SettingActivity$$ViewBinder viewBinder, SettingActivity settingActivity) {
        binder = viewBinder;
        target = settingActivity;
    }

    @Override
    public void doClick(View view) {
        target.back(view);
    }
}
