/*
 * Debounced click handler that passes the clicked view to the detail activity's onBack. Repeat
 * clicks arriving too quickly are ignored by the base class.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletDetaillBackClickListener extends DebouncingOnClickListener {
    final WalletDetaillActivity$$ViewBinder binder;

    final WalletDetaillActivity activity;

    WalletDetaillBackClickListener(WalletDetaillActivity$$ViewBinder binder, WalletDetaillActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBack(view);
    }
}
