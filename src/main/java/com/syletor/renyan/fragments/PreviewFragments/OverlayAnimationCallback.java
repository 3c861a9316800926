package com.syletor.renyan.fragments.PreviewFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the overlay has faded out, the editor takes its text back and removes it.
 */
class OverlayAnimationCallback extends AnimatorListenerAdapter {
    final CreateCardOverlayFragment fragment;

    OverlayAnimationCallback(CreateCardOverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.createCardFragment.onOverlayClosed();
    }
}
