/*
 * Maps an upward fling on the GestureFrameLayout to the fragment's openComments, the same action
 * CardItemRefreshClickListener runs on a click.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.views.GestureFrameLayout;

class CardItemGestureRefreshListener implements GestureFrameLayout.OnFlingUpListener {
    final CardItemFragment fragment;

    CardItemGestureRefreshListener(final CardItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFlingUp() {
        fragment.openComments();
    }
}
