/*
 * Debounced click handler that passes the clicked view to the wallet activity's onDetail. Quick
 * repeat clicks are dropped by the base class.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletDetailClickListener extends DebouncingOnClickListener {
    final WalletActivity$$ViewBinder binder;

    final WalletActivity activity;

    WalletDetailClickListener(WalletActivity$$ViewBinder binder, WalletActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onDetail(view);
    }
}
