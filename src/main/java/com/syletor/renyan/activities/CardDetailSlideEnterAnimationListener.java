/*
 * Runs when the slide-up enter animation ends: it tells the shared callback, if set, that the
 * detail is shown, restores the floating menu, clears animReady and the base layout's touch
 * listener, and reports the first card.
 */
package com.syletor.renyan.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CardDetailSlideEnterAnimationListener extends AnimatorListenerAdapter {

    final CardDetailSlideEnterListener slideEnterListener;

    CardDetailSlideEnterAnimationListener(CardDetailSlideEnterListener slideEnterListener) {
        this.slideEnterListener = slideEnterListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (CardDetailActivity.sharedCallback != null) {
            CardDetailActivity.sharedCallback.onDetailShown();
        }
        slideEnterListener.activity.mFloatingMenu.setVisibility(View.VISIBLE);
        slideEnterListener.activity.animReady = false;
        slideEnterListener.activity.mBaseLayout.setOnTouchListener(null);
        // The callback always gets cards.get(0), not the current index, so cards must not be empty
        // here.
        if (CardDetailActivity.sharedCallback != null) {
            CardDetailActivity.sharedCallback.onCardSubscribeChanged(slideEnterListener.activity.cards.get(0));
        }
    }
}
