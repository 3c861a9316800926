/*
 * Debounced click listener that forwards a tap on the screen mask to
 * PayActivity.onNoTopScreenMaskClick; the base class drops repeat clicks until it re-enables
 * itself.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayNoTopScreenMaskClickListener extends DebouncingOnClickListener {
    final PayActivity$$ViewBinder binder;
    final PayActivity activity;

    PayNoTopScreenMaskClickListener(PayActivity$$ViewBinder binder, PayActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onNoTopScreenMaskClick();
    }
}
