/*
 * Sends confirm-button taps to SwipePreviewFragment.confirm through a debouncing listener, which
 * ignores a tap that comes too soon after the one before it.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The swipe preview's confirm button: publishes the card once per tap.
 */
class ConfirmClickListener extends DebouncingOnClickListener {
    final SwipePreviewFragment$$ViewBinder binder;
    final SwipePreviewFragment fragment;

    ConfirmClickListener(SwipePreviewFragment$$ViewBinder binder, SwipePreviewFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.confirm();
    }
}
