/*
 * Debounced click listener that forwards a tap to PayActivity.onBace; the base class drops repeat
 * clicks until it re-enables itself.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayBackClickListener extends DebouncingOnClickListener {
    final PayActivity$$ViewBinder binder;
    final PayActivity activity;

    PayBackClickListener(PayActivity$$ViewBinder binder, PayActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBace();
    }
}
