/*
 * Plain click listener, with no debouncing, that asks the settings activity to clear its cache.
 */
package com.syletor.renyan.activities;

import android.view.View;

class SettingCacheClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingCacheClickListener(SettingActivity target) {
        this.activity = target;
    }

    @Override
    public void onClick(View view) {
        activity.clearCache();
    }
}
