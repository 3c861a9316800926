package com.syletor.renyan.fragments.PreviewFragments;

import android.view.View;
import android.view.ViewTreeObserver;

import com.syletor.renyan.animation.AnimationUtils;

/**
 * Once the overlay is laid out, the about input is placed over its holder, fades in with its
 * counter and background, and takes the focus and the keyboard (once).
 */
class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final CreateAlbumOverlayFragment fragment;

    PreDrawListener(CreateAlbumOverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        fragment.mBase.getViewTreeObserver().removeOnPreDrawListener(this);
        fragment.mAboutEditHolder.setY(fragment.calcOverlayTop());
        fragment.mAboutEditHolder.setVisibility(View.VISIBLE);
        fragment.mAlbumAboutEdit.setVisibility(View.VISIBLE);
        fragment.mTextCount.setVisibility(View.VISIBLE);
        AnimationUtils.animateIn(fragment.mAboutEditHolder);
        AnimationUtils.animateIn(fragment.mTextCount);
        AnimationUtils.animateIn(fragment.mBg);
        fragment.keyboard.showKeyboard(fragment.mAlbumAboutEdit);
        return true;
    }
}
