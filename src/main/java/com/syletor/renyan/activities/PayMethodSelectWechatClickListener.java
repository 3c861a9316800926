/*
 * Debounced click listener that calls PayMethodSelectHolder.wechatButtonClicked for each accepted
 * click; the DebouncingOnClickListener base drops repeat clicks until it re-enables itself.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayMethodSelectWechatClickListener extends DebouncingOnClickListener {
    final PayActivity$PayMethodSelectHolder$$ViewBinder binder;
    final PayActivity.PayMethodSelectHolder holder;

    PayMethodSelectWechatClickListener(PayActivity$PayMethodSelectHolder$$ViewBinder binder, PayActivity.PayMethodSelectHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.wechatButtonClicked();
    }
}
