/*
 * Runs once, just before the base layout of AlbumSpreadCardDetailActivity is first drawn. The
 * opener's callback is told to prepare, then the layout is scaled and shifted onto the card
 * rectangle and animated to full size.
 */
package com.syletor.renyan.activities;

import android.view.ViewTreeObserver;

/**
 * Enter animation: the card layout grows from the tapped card's rectangle (extras x, y, width, height) to the full screen.
 */
class EnterPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final AlbumSpreadCardDetailActivity activity;

    EnterPreDrawListener(AlbumSpreadCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first keeps this setup to one frame, since a pre-draw listener is
        // otherwise called before every redraw.
        activity.mBaseLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        int w = activity.mBaseLayout.getWidth();
        int h = activity.mBaseLayout.getHeight();
        if (AlbumSpreadCardDetailActivity.callback != null) {
            AlbumSpreadCardDetailActivity.callback.prepareTransition();
        }
        // A zero layout or card size would give a zero scale, so the layout is simply shown at
        // full size.
        if (w == 0 || h == 0 || activity.cardWidth == 0 || activity.cardHeight == 0) {
            activity.mBaseLayout.setOnTouchListener(null);
            return true;
        }
        activity.mBaseLayout.setPivotX(0);
        activity.mBaseLayout.setPivotY(0);
        // The pivot is at the top left. A 270 x 480 card on a 1080 x 1920 layout gives a scale of
        // 0.25 on both axes, and the translation puts that corner at cardX, cardY.
        activity.mBaseLayout.setScaleX((float) activity.cardWidth / w);
        activity.mBaseLayout.setScaleY((float) activity.cardHeight / h);
        activity.mBaseLayout.setTranslationX(activity.cardX);
        activity.mBaseLayout.setTranslationY(activity.cardY);
        activity.mBaseLayout.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(300)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        activity.mBaseLayout.setOnTouchListener(null);
                    }
                }).start();
        return true;
    }
}
