/*
 * Debounced click handler for one of the profile header views. It passes the clicked view to
 * headerClick, which the other two header listeners also call.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyProfileHeaderClickListener extends DebouncingOnClickListener {
    final MyProfileActivity$$ViewBinder binder;
    final MyProfileActivity activity;

    MyProfileHeaderClickListener(MyProfileActivity$$ViewBinder binder, MyProfileActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View v) {
        activity.headerClick(v);
    }
}
