package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a try-on tap to NewGuideSlideActivity.tryOn; rapid repeat taps are dropped by the base
 * class.
 */
class GuideTryOnListener extends DebouncingOnClickListener {
    final NewGuideSlideActivity$$ViewBinder binder;
    final NewGuideSlideActivity activity;

    GuideTryOnListener(NewGuideSlideActivity$$ViewBinder binder, NewGuideSlideActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.tryOn();
    }
}
