package com.syletor.renyan.fragments.PreviewFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the album name overlay has closed, its text goes back into the hint view that opened it and the
 * overlay is removed.
 */
class NameAnimListener extends AnimatorListenerAdapter {
    final CreateAlbumOverlayFragment fragment;

    NameAnimListener(CreateAlbumOverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.hintView.setText(fragment.mAlbumNameEdit.getText());
        if (fragment.isAdded()) {
            fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }
}
