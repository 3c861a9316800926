/*
 * Debounced click listener that forwards a tap on the no-card hint to
 * PunchProcessActivity.onNoCardHintClick; the base class drops repeat clicks until it re-enables
 * itself.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PunchProcessNoCardHintClickListener extends DebouncingOnClickListener {
    final PunchProcessActivity$$ViewBinder binder;
    final PunchProcessActivity activity;

    PunchProcessNoCardHintClickListener(PunchProcessActivity$$ViewBinder binder, PunchProcessActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onNoCardHintClick();
    }
}
