/*
 * Debounced click handler from the official messages view binder that hands the tapped view to the
 * activity's back method. The base class filters out repeated quick taps.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OfficialMsgBackClick extends DebouncingOnClickListener {
    final OfficialMsgActivity$$ViewBinder binder;
    final OfficialMsgActivity activity;

    OfficialMsgBackClick(OfficialMsgActivity$$ViewBinder binder, OfficialMsgActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.back(view);
    }
}
