/*
 * Ends the slide-in entry the same way as the elastic one: reaches the activity through the parent
 * listener and calls onEntryFinished.
 */
package com.syletor.renyan.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DynamaticSlideInEndListener extends AnimatorListenerAdapter {
    final DynamaticSlideInListener parent;

    DynamaticSlideInEndListener(DynamaticSlideInListener p) {
        parent = p;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        parent.activity.onEntryFinished();
    }
}
