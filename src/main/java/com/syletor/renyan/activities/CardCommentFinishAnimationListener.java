/*
 * View-animation listener that finishes the comment activity only when the animation ends, so the
 * screen closes after the animation has fully played; start and repeat events do nothing.
 */
package com.syletor.renyan.activities;

import android.view.animation.Animation;

class CardCommentFinishAnimationListener implements Animation.AnimationListener {
    final CardCommentActivity activity;

    CardCommentFinishAnimationListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
