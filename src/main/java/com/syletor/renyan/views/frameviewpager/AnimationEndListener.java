/*
 * Forwards the end of the snap-back animation to every card-move listener registered on the pager.
 */
package com.syletor.renyan.views.frameviewpager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {
    final FrameViewPager pager;

    AnimationEndListener(FrameViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (pager.cardMoveListeners != null) {
            for (FrameViewPager.OnCardMoveListener listener : pager.cardMoveListeners) {
                // draggedView is read when the animation ends, and onTouchEvent sets it to null
                // right after starting the snap-back unless a new drag has begun since.
                listener.onSwipeEnd(pager.draggedView);
            }
        }
    }
}
