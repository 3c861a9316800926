/*
 * Debounced click listener that calls ConfirmPayHolder.payMethodContainerClicked for each accepted
 * click; the DebouncingOnClickListener base drops repeat clicks until it re-enables itself.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayConfirmHolderPayMethodClickListener extends DebouncingOnClickListener {
    final PayActivity$ConfirmPayHolder$$ViewBinder binder;
    final PayActivity.ConfirmPayHolder holder;

    PayConfirmHolderPayMethodClickListener(PayActivity$ConfirmPayHolder$$ViewBinder binder, PayActivity.ConfirmPayHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.payMethodContainerClicked();
    }
}
