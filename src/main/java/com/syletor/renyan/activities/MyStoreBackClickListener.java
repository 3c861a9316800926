/*
 * Back-button handler from MyStoreActivity's view binder. The debouncing base drops rapid repeat
 * clicks, and each accepted click passes the view to activity.back.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyStoreBackClickListener extends DebouncingOnClickListener {
    final MyStoreActivity$$ViewBinder binder;
    final MyStoreActivity activity;


    MyStoreBackClickListener(MyStoreActivity$$ViewBinder binder, MyStoreActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View v) {
        activity.back(v);
    }
}
