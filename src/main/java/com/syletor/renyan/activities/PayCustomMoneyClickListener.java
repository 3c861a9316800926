/*
 * Debounced click listener that forwards a tap to PayActivity.onCustomMoneyClick; the base class
 * drops repeat clicks until it re-enables itself.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayCustomMoneyClickListener extends DebouncingOnClickListener {
    final PayActivity$$ViewBinder binder;
    final PayActivity activity;

    PayCustomMoneyClickListener(PayActivity$$ViewBinder binder, PayActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onCustomMoneyClick();
    }
}
