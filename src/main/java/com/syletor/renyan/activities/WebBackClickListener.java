/*
 * Debounced click handler that forwards the clicked view to the web activity's onBack. Rapid
 * repeat clicks are filtered out.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WebBackClickListener extends DebouncingOnClickListener {
    final WebActivity$$ViewBinder binder;

    final WebActivity activity;

    WebBackClickListener(WebActivity$$ViewBinder binder, WebActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBack(view);
    }
}
