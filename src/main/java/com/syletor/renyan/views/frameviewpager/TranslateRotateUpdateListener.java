/*
 * Moves and rotates one view on each animation frame by interpolating linearly between stored
 * start and target values. Unlike the fade-out variant, it leaves alpha alone and notifies no
 * listeners.
 */
package com.syletor.renyan.views.frameviewpager;

import android.animation.ValueAnimator;
import android.view.View;

class TranslateRotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FrameViewPager pager;
    final float targetX;
    final float startX;
    final float targetRotation;
    final float startRotation;
    final View target;

    TranslateRotateUpdateListener(FrameViewPager pager, float targetX, float startX, float targetRotation, float startRotation, View target) {
        this.pager = pager;
        this.targetX = targetX;
        this.startX = startX;
        this.targetRotation = targetRotation;
        this.startRotation = startRotation;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // For example, snapping back from translation 120 to 0 gives 60 at a fraction of 0.5.
        float x = (targetX - startX) * value + startX;
        float rotation = (targetRotation - startRotation) * value + startRotation;
        target.setTranslationX(x);
        target.setRotation(rotation);
    }
}
