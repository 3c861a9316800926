/*
 * Plays a one-shot entry animation just before the first draw. The base layout is scaled and
 * shifted to cover the source bounds given by animX, animY, animWidth and animHeight, with the
 * floating menu hidden, and is then animated back to full size and zero translation over 400 ms.
 * Completion is reported through DynamaticEnterAnimationEndListener.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.view.ViewTreeObserver;

import com.syletor.renyan.views.interpolator.ElasticInterpolator;

class DynamaticEnterAnimationListener implements ViewTreeObserver.OnPreDrawListener {
    final DynamaticCardDetailActivity activity;

    DynamaticEnterAnimationListener(DynamaticCardDetailActivity a) {
        activity = a;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first, so the animation is set up once and not again on every later pre-draw
        // pass.
        activity.mBaseLayout.getViewTreeObserver()
                .removeOnPreDrawListener(this);
        final int finalWidth = activity.mBaseLayout.getWidth();
        final int finalHeight = activity.mBaseLayout.getHeight();
        int[] screenLocation = new int[2];
        activity.mBaseLayout.getLocationOnScreen(screenLocation);
        final float scaleX = (float) activity.animWidth / finalWidth;
        final float scaleY = (float) activity.animHeight / finalHeight;

        // start from the source view's bounds, then grow back to full size
        final int left = screenLocation[0]
                - activity.animX
                + (finalWidth - activity.animWidth) / 2;
        final int top = screenLocation[1]
                - activity.animY
                + (finalHeight - activity.animHeight) / 2;

        activity.mBaseLayout.setScaleX(scaleX);
        activity.mBaseLayout.setScaleY(scaleY);
        // Example: at screen x 0 with width 1080, animX 100 and animWidth 540, scaleX is 0.5 and
        // left is 0 - 100 + 270 = 170. Scaling about the centre spans 270..810, and translating by
        // -170 moves that to 100..640, the source span.
        activity.mBaseLayout.setTranslationX(-left);
        activity.mBaseLayout.setTranslationY(-top);
        activity.mFloatingMenu.setVisibility(View.GONE);
        activity.mBaseLayout
                .animate()
                .scaleX(1)
                .scaleY(1)
                .translationX(0)
                .translationY(0)
                .setInterpolator(new ElasticInterpolator(1.2f))
                .setDuration(400)
                .setListener(new DynamaticEnterAnimationEndListener(this))
                .start();
        // Returning true lets this frame draw, now with the start transform applied.
        return true;
    }
}
