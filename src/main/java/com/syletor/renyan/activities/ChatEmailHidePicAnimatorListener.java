/*
 * Animator listener for the picture panel's fade-out on touch. When the fade ends it sets the
 * panel to GONE so it stops taking layout space. Start, cancel and repeat do nothing.
 */
package com.syletor.renyan.activities;

import android.animation.Animator;
import android.view.View;

class ChatEmailHidePicAnimatorListener implements Animator.AnimatorListener {
    final ChatEmailTouchListener touchListener;

    ChatEmailHidePicAnimatorListener(ChatEmailTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        touchListener.activity.mPicBtnWrap.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
