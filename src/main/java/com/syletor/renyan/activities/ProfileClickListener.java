/*
 * Plain click listener that passes the clicked view to EditProfileActivity.onChooserClick.
 */
package com.syletor.renyan.activities;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {
    final EditProfileActivity activity;

    ProfileClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onChooserClick(view);
    }
}
