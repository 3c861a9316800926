/*
 * Debounced click handler that the view binder builds. It forwards the clicked view to the
 * activity's back method, and the Butter Knife base class drops repeat clicks that arrive before
 * it is re-enabled.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SysMessageBackClickListener extends DebouncingOnClickListener {
    final SysMessageMainActivity$$ViewBinder binder;

    final SysMessageMainActivity activity;

    SysMessageBackClickListener(SysMessageMainActivity$$ViewBinder binder, SysMessageMainActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.back(view);
    }
}
