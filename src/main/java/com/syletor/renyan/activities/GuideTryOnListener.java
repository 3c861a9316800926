package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a try-on tap to GuideSlideActivity.tryOn; rapid repeat taps are dropped by the base
 * class.
 */
class GuideTryOnListener extends DebouncingOnClickListener {
    final GuideSlideActivity$$ViewBinder binder;
    final GuideSlideActivity activity;

    GuideTryOnListener(GuideSlideActivity$$ViewBinder binder, GuideSlideActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.tryOn();
    }
}
