/*
 * Debounced click handler that calls the withdraw activity's onWithdraw and ignores the view.
 * Repeat taps are dropped until the base class re-enables clicks.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawSubmitClickListener extends DebouncingOnClickListener {
    final WithdrawActivity$$ViewBinder binder;

    final WithdrawActivity activity;

    WithdrawSubmitClickListener(WithdrawActivity$$ViewBinder binder, WithdrawActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onWithdraw();
    }
}
