/*
 * Drives each frame of the detail image's enter animation by interpolating its size from the start
 * to the end values and its translation from zero to the given offset, then requesting a layout.
 */
package com.syletor.renyan.activities;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ImageDetailEnterAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ImageDetailActivity activity;
    final int startHeight;
    final int endHeight;
    final int startWidth;
    final int endWidth;
    final int translateX;
    final int translateY;

    ImageDetailEnterAnimatorUpdateListener(ImageDetailActivity activity, int startHeight, int endHeight, int startWidth, int endWidth, int translateX, int translateY) {
        this.activity = activity;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.translateX = translateX;
        this.translateY = translateY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must emit Float values, or this cast throws.
        float value = (float) animation.getAnimatedValue();
        ViewGroup.LayoutParams lp = activity.mImageDetail.getLayoutParams();
        // Linear blend: startHeight 1000, endHeight 400 and value 0.5 give 1000 - 600 * 0.5 = 700;
        // the int cast drops any fraction.
        lp.height = (int) (startHeight - (startHeight - endHeight) * value);
        lp.width = (int) (startWidth - (startWidth - endWidth) * value);

        activity.mImageDetail.setTranslationX(translateX * value);
        activity.mImageDetail.setTranslationY(translateY * value);
        activity.mImageDetail.requestLayout();
    }
}
