/*
 * Debounced click handler that calls the withdraw activity's onAll and ignores the clicked view.
 * The base class drops rapid repeat clicks.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawAllClickListener extends DebouncingOnClickListener {
    final WithdrawActivity$$ViewBinder binder;

    final WithdrawActivity activity;

    WithdrawAllClickListener(WithdrawActivity$$ViewBinder binder, WithdrawActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onAll();
    }
}
