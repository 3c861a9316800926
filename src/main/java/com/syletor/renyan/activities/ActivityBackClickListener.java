/*
 * Forwards each debounced click on the back view to the detail activity's onClickBack, keeping the
 * view binder that created it alongside.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class ActivityBackClickListener extends DebouncingOnClickListener {
    final ActivityDetailActivity$$ViewBinder binder;
    final ActivityDetailActivity activity;

    ActivityBackClickListener(ActivityDetailActivity$$ViewBinder binder, ActivityDetailActivity activity) {
      this.binder = binder;
      this.activity = activity;
    }

    /**
     * The debouncing base class calls this only for clicks it accepts; the clicked view is
     * ignored.
     */
    @Override
    public void doClick(View view) {
        activity.onClickBack();
    }
}
