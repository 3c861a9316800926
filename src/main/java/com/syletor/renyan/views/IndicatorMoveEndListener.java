/*
 * Completes an indicator move when its animation ends. It sets movingRight from whether
 * targetIndex lies after or before currentIndex, leaving it unchanged when they are equal. It then
 * commits the index, recomputes the bounds and starts finishAnimator.
 */
package com.syletor.renyan.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class IndicatorMoveEndListener extends AnimatorListenerAdapter {
    final int targetIndex;
    final LinearIndicator indicator;

    IndicatorMoveEndListener(LinearIndicator linearIndicator, int index) {
        super();
        this.indicator = linearIndicator;
        this.targetIndex = index;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (this.targetIndex < this.indicator.currentIndex) {
            this.indicator.movingRight = false;
        } else if (this.targetIndex > this.indicator.currentIndex) {
            this.indicator.movingRight = true;
        }

        this.indicator.currentIndex = this.targetIndex;
        int oldLeft = this.indicator.currentLeft;
        this.indicator.updateCurrentBounds();
        // The finishing animation runs from the distance the left edge jumped down to zero; a move
        // from currentLeft 40 to 100 gives 60 → 0.
        this.indicator.finishAnimator.setIntValues(Math.abs(this.indicator.currentLeft - oldLeft), 0);
        this.indicator.finishAnimator.start();
    }
}
