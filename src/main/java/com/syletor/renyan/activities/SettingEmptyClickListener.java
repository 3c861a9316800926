/*
 * Click listener whose onClick does nothing, so a click on its view has no effect.
 */
package com.syletor.renyan.activities;

import android.view.View;

class SettingEmptyClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingEmptyClickListener(SettingActivity target) {
        this.activity = target;
    }

    @Override
    public void onClick(View view) {
    }
}
