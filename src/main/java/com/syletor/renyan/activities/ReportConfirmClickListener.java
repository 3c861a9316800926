/*
 * Sends a debounced click on the bound view to the report activity's confirm method, which takes
 * no view argument. Quick repeat taps are filtered out first.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportConfirmClickListener extends DebouncingOnClickListener {
    final ReportActivity$$ViewBinder binder;
    final ReportActivity target;

    ReportConfirmClickListener(ReportActivity$$ViewBinder viewBinder, ReportActivity reportActivity) {
        binder = viewBinder;
        target = reportActivity;
    }

    @Override
    public void doClick(View view) {
        target.confirm();
    }
}
