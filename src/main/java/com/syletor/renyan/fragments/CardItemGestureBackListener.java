/*
 * Handles a downward fling by calling onFinished on the hosting activity. This happens only when
 * that activity implements FinishListener; otherwise, including when getActivity() is null, the
 * fling is ignored.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.listener.FinishListener;
import com.syletor.renyan.views.GestureFrameLayout;

class CardItemGestureBackListener implements GestureFrameLayout.OnFlingDownListener {
    final CardItemFragment fragment;

    CardItemGestureBackListener(final CardItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFlingDown() {
        if (fragment.getActivity() instanceof FinishListener) {
            ((FinishListener) fragment.getActivity()).onFinished();
        }
    }
}
