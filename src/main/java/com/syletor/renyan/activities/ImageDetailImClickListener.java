/*
 * Forwards a click bound by ImageDetailActivity$$ViewBinder to ImageDetailActivity.onImClick; taps
 * that follow the previous one too closely are dropped by the debouncing base class.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageDetailImClickListener extends DebouncingOnClickListener {
    final ImageDetailActivity$$ViewBinder binder;
    final ImageDetailActivity activity;

    ImageDetailImClickListener(ImageDetailActivity$$ViewBinder binder, ImageDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onImClick();
    }
}
