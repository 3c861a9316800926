/*
 * Debounced click handler that passes the clicked view to the activity's jumpToOperation. Its
 * three sibling jump listeners do the same, so a single activity method receives clicks from all
 * four.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SysMessageJumpOperationAltClickListener extends DebouncingOnClickListener {
    final SysMessageMainActivity$$ViewBinder binder;

    final SysMessageMainActivity activity;

    SysMessageJumpOperationAltClickListener(SysMessageMainActivity$$ViewBinder binder, SysMessageMainActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.jumpToOperation(view);
    }
}
