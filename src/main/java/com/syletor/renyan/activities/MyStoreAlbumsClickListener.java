/*
 * Debounced click handler from MyStoreActivity's view binder. The base drops rapid repeat clicks,
 * and each accepted click calls toAlbumsCardsActivity on the activity.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyStoreAlbumsClickListener extends DebouncingOnClickListener {
    final MyStoreActivity$$ViewBinder binder;
    final MyStoreActivity activity;

    MyStoreAlbumsClickListener(MyStoreActivity$$ViewBinder binder, MyStoreActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View v) {
        activity.toAlbumsCardsActivity();
    }
}
