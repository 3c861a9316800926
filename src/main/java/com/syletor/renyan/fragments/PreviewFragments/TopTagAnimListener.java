package com.syletor.renyan.fragments.PreviewFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the main tag overlay has closed, its text goes back into the hint view that opened it and the
 * overlay is removed.
 */
class TopTagAnimListener extends AnimatorListenerAdapter {
    final CreateAlbumOverlayFragment fragment;

    TopTagAnimListener(CreateAlbumOverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.hintView.setText(fragment.mTagMainEdit.getText());
        if (fragment.isAdded()) {
            fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }
}
