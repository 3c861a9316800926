/*
 * Debounced click handler, created with the view binder, that sends clicks on the password change
 * screen's confirm control to the activity's confirm method.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePsdConfirmClickListener extends DebouncingOnClickListener {
    final ChangePsdActivity$$ViewBinder binder;
    final ChangePsdActivity activity;

    ChangePsdConfirmClickListener(ChangePsdActivity$$ViewBinder binder, ChangePsdActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.confirm();
    }
}
