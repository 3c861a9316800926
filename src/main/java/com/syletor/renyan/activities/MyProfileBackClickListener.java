/*
 * Back-button handler from MyProfileActivity's view binder. The debouncing base drops rapid repeat
 * clicks, and each accepted click passes the view to activity.back.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyProfileBackClickListener extends DebouncingOnClickListener {
    final MyProfileActivity$$ViewBinder binder;
    final MyProfileActivity activity;

    MyProfileBackClickListener(MyProfileActivity$$ViewBinder binder, MyProfileActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View v) {
        activity.back(v);
    }
}
