/*
 * When the closing animation ends, calls the fragment's detailHost and then its onExitListener,
 * skipping either one that is null. The host is always notified first.
 */
package com.syletor.renyan.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The end of CommonCardsDetailFragment's closing animation.
 */
class TransitionEndListener extends AnimatorListenerAdapter {

    final CommonCardsDetailFragment fragment;

    TransitionEndListener(CommonCardsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.detailHost != null) {
            fragment.detailHost.onDetailClosed();
        }
        if (fragment.onExitListener != null) {
            fragment.onExitListener.run();
        }
    }
}
