package com.syletor.renyan.fragments.PreviewFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the about overlay has closed, its text goes back into the hint view that opened it and the
 * overlay is removed.
 */
class AboutAnimListener extends AnimatorListenerAdapter {
    final CreateAlbumOverlayFragment fragment;

    AboutAnimListener(CreateAlbumOverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The about overlay may be opened with a holder only, and no hint view.
        if (fragment.hintView != null) {
            fragment.hintView.setText(fragment.mAlbumAboutEdit.getText());
        }
        if (fragment.isAdded()) {
            fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }
}
