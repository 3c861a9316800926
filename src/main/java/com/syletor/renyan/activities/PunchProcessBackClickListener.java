/*
 * Debounced click listener that forwards a tap to PunchProcessActivity.onBackClick; the
 * DebouncingOnClickListener base drops repeat clicks until it re-enables itself.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PunchProcessBackClickListener extends DebouncingOnClickListener {
    final PunchProcessActivity$$ViewBinder binder;
    final PunchProcessActivity activity;

    PunchProcessBackClickListener(PunchProcessActivity$$ViewBinder binder, PunchProcessActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBackClick();
    }
}
