/*
 * On each animation frame, copies the animator's Integer value into transitionExtra and requests a
 * redraw with postInvalidate, which may be called from any thread.
 */
package com.syletor.renyan.views;

import android.animation.ValueAnimator;

class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LinearIndicator indicator;

    IndicatorUpdateListener(LinearIndicator linearIndicator) {
        this.indicator = linearIndicator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.indicator.transitionExtra = (Integer) valueAnimator.getAnimatedValue();
        this.indicator.postInvalidate();
    }
}
