/*
 * Animator listener that closes the detail screen when its exit animation ends.
 */
package com.syletor.renyan.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CardDetailExitAnimationListener extends AnimatorListenerAdapter {
    final CardDetailActivity activity;

    CardDetailExitAnimationListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The static shared callback may be null, so it is checked; it hears that the detail
        // closed before finish runs.
        if (CardDetailActivity.sharedCallback != null) {
            CardDetailActivity.sharedCallback.onDetailClosed();
        }
        activity.finish();
        // Zero enter and exit resources suppress the system window transition for this finish.
        activity.overridePendingTransition(0, 0);
    }
}
