/*
 * When the elastic entry animation ends, reaches the activity through the parent listener and
 * calls onEntryFinished.
 */
package com.syletor.renyan.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DynamaticEnterAnimationEndListener extends AnimatorListenerAdapter {
    final DynamaticEnterAnimationListener parent;

    DynamaticEnterAnimationEndListener(DynamaticEnterAnimationListener p) {
        parent = p;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        parent.activity.onEntryFinished();
    }
}
