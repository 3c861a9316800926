package com.syletor.renyan.fragments.PreviewFragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The swipe preview's back button: leaves the preview for the album choice.
 */
class BackClickListener extends DebouncingOnClickListener {
    final SwipePreviewFragment$$ViewBinder binder;
    final SwipePreviewFragment fragment;

    BackClickListener(SwipePreviewFragment$$ViewBinder binder, SwipePreviewFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.back();
    }
}
