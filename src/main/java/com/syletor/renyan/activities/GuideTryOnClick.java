/*
 * Debounced click handler made by the guide screen's view binder. A tap calls the guide activity's
 * tryOn, and the clicked view is not used.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideTryOnClick extends DebouncingOnClickListener {
    final NewGuideSlideActivity$$ViewBinder binder;
    final NewGuideSlideActivity activity;

    GuideTryOnClick(NewGuideSlideActivity$$ViewBinder binder, NewGuideSlideActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.tryOn();
    }
}
