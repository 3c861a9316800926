/*
 * Clears the LinearIndicator's animating flag when the animation it is attached to ends.
 */
package com.syletor.renyan.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class IndicatorAnimEndListener extends AnimatorListenerAdapter {
    final LinearIndicator indicator;

    IndicatorAnimEndListener(LinearIndicator linearIndicator) {
        super();
        this.indicator = linearIndicator;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.indicator.animating = false;
    }
}
