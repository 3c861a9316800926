/*
 * Runs once, just before the first draw. It sets the base layout's scale and offset so it sits
 * over the thumbnail, then animates scale and translation back to normal over 400 ms.
 */
package com.syletor.renyan.fragments;

import android.view.ViewTreeObserver;

/**
 * Before the first frame of CommonCardsDetailFragment: grows the base layout from the tapped
 * thumbnail (size offsetX x offsetY at location) to full size, the reverse of animateToThumbnail.
 */
class PagerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final CommonCardsDetailFragment fragment;

    PagerPreDrawListener(CommonCardsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first, so it runs only once, including on the early return below.
        fragment.mBaseLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        int baseWidth = fragment.mBaseLayout.getWidth();
        int baseHeight = fragment.mBaseLayout.getHeight();
        // With no measured layout or no thumbnail size there is nothing to scale from, so the
        // layout is simply drawn at full size.
        if (baseWidth == 0 || baseHeight == 0 || fragment.offsetX == 0 || fragment.offsetY == 0) {
            return true;
        }
        int[] baseLocation = new int[2];
        fragment.mBaseLayout.getLocationOnScreen(baseLocation);
        // For example, a 200x300 thumbnail over a 1000x1500 layout gives a scale of 0.2 on both
        // axes.
        fragment.mBaseLayout.setScaleX((float) fragment.offsetX / baseWidth);
        fragment.mBaseLayout.setScaleY((float) fragment.offsetY / baseHeight);
        // The view scales around its centre, so half the size difference is subtracted. For a
        // thumbnail at x=100, a layout at x=0 and widths of 200 and 1000, the shift is 100 - 0 -
        // 400 = -300.
        fragment.mBaseLayout.setTranslationX(fragment.location[0] - baseLocation[0] - (baseWidth - fragment.offsetX) / 2);
        fragment.mBaseLayout.setTranslationY(fragment.location[1] - baseLocation[1] - (baseHeight - fragment.offsetY) / 2);
        fragment.mBaseLayout.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(400).start();
        // Returning true lets this frame draw, with the layout already at the thumbnail's size and
        // place.
        return true;
    }
}
