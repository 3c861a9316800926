/*
 * Forwards a confirm tap on the guide screen to GuideActivity.guideConfirm, with rapid repeat taps
 * dropped by the debouncing base class.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideConfirmListener extends DebouncingOnClickListener {
    final GuideActivity$$ViewBinder binder;
    final GuideActivity activity;

    GuideConfirmListener(GuideActivity$$ViewBinder binder, GuideActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.guideConfirm();
    }
}
