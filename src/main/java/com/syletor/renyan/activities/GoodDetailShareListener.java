/*
 * Forwards a share tap on the goods detail screen to GoodDetailActivity.onShare; the debouncing
 * base class ignores a tap that follows the previous one too closely.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodDetailShareListener extends DebouncingOnClickListener {
    final GoodDetailActivity$$ViewBinder binder;
    final GoodDetailActivity activity;

    GoodDetailShareListener(GoodDetailActivity$$ViewBinder binder, GoodDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onShare();
    }
}
