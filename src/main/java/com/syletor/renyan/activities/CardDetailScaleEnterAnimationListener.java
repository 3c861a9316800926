/*
 * Runs when the scale-in enter animation ends, reaching the activity through the scale enter
 * listener that started it.
 */
package com.syletor.renyan.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CardDetailScaleEnterAnimationListener extends AnimatorListenerAdapter {

    final CardDetailScaleEnterListener scaleEnterListener;

    CardDetailScaleEnterAnimationListener(CardDetailScaleEnterListener scaleEnterListener) {
        this.scaleEnterListener = scaleEnterListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // showNextGuide runs before the shared callback, if set, is told the detail is shown.
        scaleEnterListener.activity.showNextGuide();
        if (CardDetailActivity.sharedCallback != null) {
            CardDetailActivity.sharedCallback.onDetailShown();
        }
        // The floating menu hidden for the animation reappears, animReady is cleared, and whatever
        // touch listener the base layout had is removed.
        scaleEnterListener.activity.mFloatingMenu.setVisibility(View.VISIBLE);
        scaleEnterListener.activity.animReady = false;
        scaleEnterListener.activity.mBaseLayout.setOnTouchListener(null);
    }
}
