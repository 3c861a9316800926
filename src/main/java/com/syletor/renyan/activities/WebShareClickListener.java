package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced share handler that forwards the tapped view to the activity's onShare.
 */
class WebShareClickListener extends DebouncingOnClickListener {
    final WebActivity$$ViewBinder binder;

    final WebActivity activity;

    WebShareClickListener(WebActivity$$ViewBinder binder, WebActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onShare(view);
    }
}
