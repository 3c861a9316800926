/*
 * Single-tap listener for a GestureFrameLayout that holds a CardItemFragment reference;
 * onSingleTapUp has an empty body, so taps trigger nothing.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.views.GestureFrameLayout;

class CardItemGestureNoopListener implements GestureFrameLayout.OnSingleTapUpListener {
    final CardItemFragment fragment;

    CardItemGestureNoopListener(final CardItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleTapUp() {
    }
}
