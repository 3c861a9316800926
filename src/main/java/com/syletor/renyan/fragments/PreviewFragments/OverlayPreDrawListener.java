package com.syletor.renyan.fragments.PreviewFragments;

import android.view.ViewTreeObserver;

/**
 * Once the editing box is laid out, it takes the focus and the keyboard comes up (once).
 */
class OverlayPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final CreateCardOverlayFragment fragment;

    OverlayPreDrawListener(CreateCardOverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        fragment.mCardContentEditHolder.getViewTreeObserver().removeOnPreDrawListener(this);
        fragment.mCardContentEdit.requestFocus();
        fragment.keyboardHelper.showKeyboard(fragment.mCardContentEdit);
        return true;
    }
}
