/*
 * Click handler for SubscribeActivity's back control. Each accepted click calls back with the
 * clicked view, and the ButterKnife debouncing base class drops rapid repeats.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubscribeBackClickListener extends DebouncingOnClickListener {
    final SubscribeActivity$$ViewBinder binder;
    final SubscribeActivity activity;
    SubscribeBackClickListener(SubscribeActivity$$ViewBinder binder, SubscribeActivity activity){this.binder = binder;this.activity = activity;}
    @Override
    public void doClick(View view) {
        activity.back(view);
    }
}
