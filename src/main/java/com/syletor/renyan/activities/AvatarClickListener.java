/*
 * Debounced click handler, built by EditProfileActivity's view binder with the binder and the
 * activity, whose accepted clicks ask the activity to change its avatar.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AvatarClickListener extends DebouncingOnClickListener {
    final EditProfileActivity$$ViewBinder binder;
    final EditProfileActivity activity;

    AvatarClickListener(EditProfileActivity$$ViewBinder $$ViewBinder, EditProfileActivity
            editProfileActivity) {
        this.binder = $$ViewBinder;
        activity = editProfileActivity;
    }

    @Override
    public void doClick(View v) {
        activity.changeAvatar();
    }
}
