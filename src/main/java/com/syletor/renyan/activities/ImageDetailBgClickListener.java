/*
 * Forwards a click on the image detail background to ImageDetailActivity.onBgClick; the debouncing
 * base class drops a click that comes too soon after the previous one.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageDetailBgClickListener extends DebouncingOnClickListener {
    final ImageDetailActivity$$ViewBinder binder;
    final ImageDetailActivity activity;

    ImageDetailBgClickListener(ImageDetailActivity$$ViewBinder binder, ImageDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBgClick();
    }
}
