/*
 * Debounced click listener that forwards a tap to PunchTagDetailActivity.onClickBack; the
 * DebouncingOnClickListener base drops repeat clicks until it re-enables itself.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PunchTagDetailBackClickListener extends DebouncingOnClickListener {
    final PunchTagDetailActivity$$ViewBinder binder;
    final PunchTagDetailActivity activity;

    PunchTagDetailBackClickListener(PunchTagDetailActivity$$ViewBinder binder, PunchTagDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickBack();
    }
}
