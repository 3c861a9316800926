/*
 * Debounced click listener that calls ConfirmPayHolder.closeButtonOnclick for each accepted click;
 * the DebouncingOnClickListener base drops repeat clicks until it re-enables itself.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayConfirmHolderCloseClickListener extends DebouncingOnClickListener {
    final PayActivity$ConfirmPayHolder$$ViewBinder binder;
    final PayActivity.ConfirmPayHolder holder;

    PayConfirmHolderCloseClickListener(PayActivity$ConfirmPayHolder$$ViewBinder binder, PayActivity.ConfirmPayHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.closeButtonOnclick();
    }
}
