/*
 * Debounced click handler from the profile view binder that calls the activity's message method on
 * a tap. The clicked view is not passed along.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OtherProfileMessageClick extends DebouncingOnClickListener {
    final OtherProfileActivity$$ViewBinder binder;
    final OtherProfileActivity activity;

    OtherProfileMessageClick(OtherProfileActivity$$ViewBinder binder, OtherProfileActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.message();
    }
}
