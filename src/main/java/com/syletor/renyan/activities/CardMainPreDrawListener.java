/*
 * Animates the card screen from the tapped thumbnail's size and place up to the full layout, just
 * before the first frame draws.
 */
package com.syletor.renyan.activities;

import android.view.ViewTreeObserver;

/**
 * Entry of CardMainActivity: the card layout grows from the tapped thumbnail's size and place
 * (intent extras width, height, locations) to the full screen.
 */
class CardMainPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final CardMainActivity activity;
    final int width;
    final int height;

    CardMainPreDrawListener(CardMainActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first, so this runs once only.
        activity.baselayout.getViewTreeObserver().removeOnPreDrawListener(this);
        int w = activity.baselayout.getWidth();
        int h = activity.baselayout.getHeight();
        // A layout with width or height 0 gets no animation and draws at its normal size.
        if (w == 0 || h == 0) {
            return true;
        }
        // The pivot at the top-left corner lets the translation place that corner on the
        // thumbnail.
        activity.baselayout.setPivotX(0);
        activity.baselayout.setPivotY(0);
        // A 270 px wide thumbnail and a 1080 px layout give scaleX 0.25.
        activity.baselayout.setScaleX((float) width / w);
        activity.baselayout.setScaleY((float) height / h);
        activity.baselayout.setTranslationX(activity.locations[0]);
        activity.baselayout.setTranslationY(activity.locations[1]);
        // Over 300 ms, scale returns to 1 and translation to 0.
        activity.baselayout.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(300).start();
        return true;
    }
}
