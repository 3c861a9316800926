/*
 * Forwards a debounced click on the bound view to the report activity's back method and passes the
 * clicked view along. Quick repeat taps are filtered out before doClick.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportBackClickListener extends DebouncingOnClickListener {
    final ReportActivity$$ViewBinder binder;
    final ReportActivity target;

    ReportBackClickListener(ReportActivity$$ViewBinder viewBinder, ReportActivity reportActivity) {
        binder = viewBinder;
        target = reportActivity;
    }

    @Override
    public void doClick(View view) {
        target.back(view);
    }
}
