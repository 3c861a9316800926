/*
 * Debounced click handler, created by EditProfileActivity's view binder, that passes the clicked
 * view to the activity's back method on each accepted click.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener2 extends DebouncingOnClickListener {
    final EditProfileActivity$$ViewBinder binder;
    final EditProfileActivity activity;

    BackClickListener2(EditProfileActivity$$ViewBinder $$ViewBinder, EditProfileActivity
            editProfileActivity) {
        this.binder = $$ViewBinder;
        activity = editProfileActivity;
    }

    @Override
    public void doClick(View v) {
        activity.back(v);
    }
}
