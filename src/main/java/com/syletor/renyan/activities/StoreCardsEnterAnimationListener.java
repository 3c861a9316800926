/*
 * Completes the card detail enter animation started by StoreCardsPreDrawListener, reaching the
 * activity through that listener's field.
 */
package com.syletor.renyan.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class StoreCardsEnterAnimationListener extends AnimatorListenerAdapter {
    final StoreCardsPreDrawListener preDrawListener;
    StoreCardsEnterAnimationListener(StoreCardsPreDrawListener listener){this.preDrawListener = listener;}
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Clears enterStarted, then calls prepareExit on the static callbacks if one is
        // registered. Only after that does it show the floating menu, when the menu exists.
        preDrawListener.activity.enterStarted = false;
        if (StoreCardsDetailActivity.callbacks != null) StoreCardsDetailActivity.callbacks.prepareExit();
        if (preDrawListener.activity.floatingMenu != null)
            preDrawListener.activity.floatingMenu.setVisibility(View.VISIBLE);
    }
}
