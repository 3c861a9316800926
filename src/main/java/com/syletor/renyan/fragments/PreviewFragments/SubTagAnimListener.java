package com.syletor.renyan.fragments.PreviewFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the secondary tag overlay has closed, its text goes back into the hint view that opened it and the
 * overlay is removed.
 */
class SubTagAnimListener extends AnimatorListenerAdapter {
    final CreateAlbumOverlayFragment fragment;

    SubTagAnimListener(CreateAlbumOverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.hintView.setText(fragment.mTagSubEdit.getText());
        if (fragment.isAdded()) {
            fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }
}
