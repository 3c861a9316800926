/*
 * Debounced click handler that calls the activity's onBackClicked and ignores the clicked view.
 * The base class drops clicks that arrive before it is re-enabled on the main thread.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoBrowseBackClickListener extends DebouncingOnClickListener {
    final VideoBrowseActivity$$ViewBinder binder;

    final VideoBrowseActivity activity;

    VideoBrowseBackClickListener(VideoBrowseActivity$$ViewBinder binder, VideoBrowseActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBackClicked();
    }
}
