/*
 * Debounced click listener that calls CustomPayHolder.closeButtonOnclick for each accepted click;
 * the DebouncingOnClickListener base drops repeat clicks until it re-enables itself.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayCustomHolderCloseClickListener extends DebouncingOnClickListener {
    final PayActivity$CustomPayHolder$$ViewBinder binder;
    final PayActivity.CustomPayHolder holder;

    PayCustomHolderCloseClickListener(PayActivity$CustomPayHolder$$ViewBinder binder, PayActivity.CustomPayHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.closeButtonOnclick();
    }
}
