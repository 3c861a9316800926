/*
 * Ends the card detail exit animation. It resets the page through the static callbacks when they
 * are present, then finishes the activity.
 */
package com.syletor.renyan.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class StoreCardsExitAnimationListener extends AnimatorListenerAdapter {
    final StoreCardsDetailActivity activity;
    StoreCardsExitAnimationListener(StoreCardsDetailActivity activity){this.activity = activity;}
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (StoreCardsDetailActivity.callbacks != null) StoreCardsDetailActivity.callbacks.resetPage();
        activity.finish();
        // Called after finish with 0, 0 so Android plays no window transition of its own.
        activity.overridePendingTransition(0, 0);
    }
}
