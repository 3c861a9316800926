/*
 * Debounced click handler from the profile view binder that calls the activity's operation method
 * on a tap. The clicked view is not passed along.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OtherProfileOperationClick extends DebouncingOnClickListener {
    final OtherProfileActivity$$ViewBinder binder;
    final OtherProfileActivity activity;

    OtherProfileOperationClick(OtherProfileActivity$$ViewBinder binder, OtherProfileActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.operation();
    }
}
