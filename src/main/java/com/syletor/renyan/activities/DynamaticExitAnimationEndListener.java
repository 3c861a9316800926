/*
 * After the exit animation ends, reports the activity's animType to the static cardListener if one
 * is set, then finishes the activity.
 */
package com.syletor.renyan.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DynamaticExitAnimationEndListener extends AnimatorListenerAdapter {
    final DynamaticCardDetailActivity activity;

    DynamaticExitAnimationEndListener(DynamaticCardDetailActivity a) {
        activity = a;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (DynamaticCardDetailActivity.cardListener != null) {
            DynamaticCardDetailActivity.cardListener.onExitAnimType(activity.animType);
        }
        activity.finish();
        // Zero animations skip the default window transition, since the view animation has already
        // played.
        activity.overridePendingTransition(0, 0);
    }
}
