package com.syletor.renyan.activities;

import android.view.View;

/**
 * Click listener whose onClick does nothing, so a click on its view has no effect.
 */
class SettingNoOpClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingNoOpClickListener(SettingActivity target) {
        this.activity = target;
    }

    @Override
    public void onClick(View view) {
    }
}
