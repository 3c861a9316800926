/*
 * Debounced click handler from MyProfileActivity's view binder that calls operation on the
 * activity. The base class drops repeat clicks that arrive before the current one has been
 * handled.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyProfileOperationClickListener extends DebouncingOnClickListener {
    final MyProfileActivity$$ViewBinder binder;
    final MyProfileActivity activity;

    MyProfileOperationClickListener(MyProfileActivity$$ViewBinder binder, MyProfileActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View v) {
        activity.operation();
    }
}
