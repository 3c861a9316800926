/*
 * Debounced click handler for a third profile header view. It passes the clicked view to
 * headerClick, the same method the other two header listeners call.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyProfileHeaderClickListener3 extends DebouncingOnClickListener {
    final MyProfileActivity$$ViewBinder binder;
    final MyProfileActivity activity;

    MyProfileHeaderClickListener3(MyProfileActivity$$ViewBinder binder, MyProfileActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View v) {
        activity.headerClick(v);
    }
}
