/*
 * Debounced click listener that calls CustomPayHolder.confirmButtonOnclick for each accepted
 * click; the DebouncingOnClickListener base drops repeat clicks until it re-enables itself.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayCustomHolderConfirmClickListener extends DebouncingOnClickListener {
    final PayActivity$CustomPayHolder$$ViewBinder binder;
    final PayActivity.CustomPayHolder holder;

    PayCustomHolderConfirmClickListener(PayActivity$CustomPayHolder$$ViewBinder binder, PayActivity.CustomPayHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.confirmButtonOnclick();
    }
}
