/*
 * Debounced click handler from the profile view binder that hands the tapped view to the
 * activity's back method. The base class filters out quick repeat taps.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OtherProfileBackClick extends DebouncingOnClickListener {
    final OtherProfileActivity$$ViewBinder binder;
    final OtherProfileActivity activity;

    OtherProfileBackClick(OtherProfileActivity$$ViewBinder binder, OtherProfileActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.back(view);
    }
}
