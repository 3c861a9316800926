/*
 * Forwards a confirm tap on the goods detail screen to GoodDetailActivity.onConfirm; the
 * debouncing base class discards taps that come too quickly after the previous one.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodDetailConfirmListener extends DebouncingOnClickListener {
    final GoodDetailActivity$$ViewBinder binder;
    final GoodDetailActivity activity;

    GoodDetailConfirmListener(GoodDetailActivity$$ViewBinder binder, GoodDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onConfirm();
    }
}
