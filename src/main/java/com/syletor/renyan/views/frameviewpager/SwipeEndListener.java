package com.syletor.renyan.views.frameviewpager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a swipe-away: once the card has flown off, the pager moves on to the new index.
 */
class SwipeEndListener extends AnimatorListenerAdapter {
    final FrameViewPager pager;
    final int newIndex;

    SwipeEndListener(FrameViewPager pager, int newIndex) {
        this.pager = pager;
        this.newIndex = newIndex;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        pager.finishSwipe(newIndex);
    }
}
