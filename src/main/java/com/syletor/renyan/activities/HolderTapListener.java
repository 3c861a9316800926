/*
 * Debounced tap handler from EditProfileActivity's view binder that hands each accepted click's
 * view to the activity's holderClicked method.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HolderTapListener extends DebouncingOnClickListener {
    final EditProfileActivity$$ViewBinder binder;
    final EditProfileActivity activity;

    HolderTapListener(EditProfileActivity$$ViewBinder $$ViewBinder, EditProfileActivity
            editProfileActivity) {
        this.binder = $$ViewBinder;
        activity = editProfileActivity;
    }

    @Override
    public void doClick(View v) {
        activity.holderClicked(v);
    }
}
