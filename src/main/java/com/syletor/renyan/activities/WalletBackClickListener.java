/*
 * Debounced click handler that forwards the clicked view to the wallet activity's onBack. Rapid
 * repeat clicks are filtered out first.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletBackClickListener extends DebouncingOnClickListener {
    final WalletActivity$$ViewBinder binder;

    final WalletActivity activity;

    WalletBackClickListener(WalletActivity$$ViewBinder binder, WalletActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBack(view);
    }
}
