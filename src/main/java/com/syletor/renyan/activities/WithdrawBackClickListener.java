/*
 * Debounced click handler that forwards the clicked view to the withdraw activity's onBack. Quick
 * repeat clicks are filtered out first.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawBackClickListener extends DebouncingOnClickListener {
    final WithdrawActivity$$ViewBinder binder;

    final WithdrawActivity activity;

    WithdrawBackClickListener(WithdrawActivity$$ViewBinder binder, WithdrawActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBack(view);
    }
}
