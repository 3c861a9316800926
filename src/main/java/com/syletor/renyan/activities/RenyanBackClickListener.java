/*
 * Forwards a debounced click on the bound view to the Renyan activity's back method and passes the
 * clicked view along. Quick repeat taps are filtered out before doClick.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RenyanBackClickListener extends DebouncingOnClickListener {
    final RenyanActivity$$ViewBinder binder;
    final RenyanActivity target;

    RenyanBackClickListener(RenyanActivity$$ViewBinder viewBinder, RenyanActivity renyanActivity) {
        binder = viewBinder;
        target = renyanActivity;
    }

    @Override
    public void doClick(View view) {
        target.back(view);
    }
}
