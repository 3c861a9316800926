/*
 * Debounced click handler, created by EditProfileActivity's view binder with the binder and the
 * activity, that passes the clicked view to holderClicked.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HolderClickListener extends DebouncingOnClickListener {
    final EditProfileActivity$$ViewBinder binder;
    final EditProfileActivity activity;

    HolderClickListener(EditProfileActivity$$ViewBinder $$ViewBinder, EditProfileActivity
            editProfileActivity) {
        this.binder = $$ViewBinder;
        activity = editProfileActivity;
    }

    @Override
    public void doClick(View v) {
        activity.holderClicked(v);
    }
}
