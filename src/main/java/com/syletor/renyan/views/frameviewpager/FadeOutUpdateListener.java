/*
 * Drives each frame of a fade-out swipe: it maps the animator's fraction onto one view's
 * translation, rotation and alpha. It then reports the new position and rotation to the pager's
 * card-move listeners.
 */
package com.syletor.renyan.views.frameviewpager;

import android.animation.ValueAnimator;
import android.view.View;

class FadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FrameViewPager pager;
    final float targetX;
    final float startX;
    final float targetRotation;
    final float startRotation;
    final View target;

    FadeOutUpdateListener(FrameViewPager pager, float targetX, float startX, float targetRotation, float startRotation, View target) {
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
        // Linear interpolation from start to target, for example startX 100 and targetX 500 at a
        // fraction of 0.25 give 200, and alpha becomes 0.75.
        float x = (targetX - startX) * value + startX;
        float rotation = (targetRotation - startRotation) * value + startRotation;
        target.setTranslationX(x);
        target.setRotation(rotation);
        target.setAlpha(1 - value);
        // The pager's listener list stays null until the first card-move listener is added.
        if (pager.cardMoveListeners != null) {
            for (FrameViewPager.OnCardMoveListener listener : pager.cardMoveListeners) {
                listener.onCardMoved(target, x, rotation);
            }
        }
    }
}
