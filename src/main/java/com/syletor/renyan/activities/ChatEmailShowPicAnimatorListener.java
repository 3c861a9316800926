/*
 * Animator listener that makes the picture panel VISIBLE when its animation ends. Start, cancel
 * and repeat do nothing, so the panel stays in its earlier visibility until the end event.
 */
package com.syletor.renyan.activities;

import android.animation.Animator;
import android.view.View;

class ChatEmailShowPicAnimatorListener implements Animator.AnimatorListener {
    final ChatEmailActivity activity;

    ChatEmailShowPicAnimatorListener(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mPicBtnWrap.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
