/*
 * Debounced click handler, created by EditProfileActivity's view binder with the binder and the
 * activity, that calls the activity's onConfirm on each accepted click.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmClickListener extends DebouncingOnClickListener {
    final EditProfileActivity$$ViewBinder binder;
    final EditProfileActivity activity;

    ConfirmClickListener(EditProfileActivity$$ViewBinder $$ViewBinder, EditProfileActivity
            editProfileActivity) {
        this.binder = $$ViewBinder;
        activity = editProfileActivity;
    }

    @Override
    public void doClick(View v) {
        activity.onConfirm();
    }
}
