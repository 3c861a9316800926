/*
 * Completes the enter animation of the detail image: when the animator ends, the image is set to
 * fill its parent with no translation, and the static animationCallback, if one is set, is told
 * the enter animation ended.
 */
package com.syletor.renyan.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

class ImageDetailEnterAnimatorListener extends AnimatorListenerAdapter {
    final ImageDetailActivity activity;

    ImageDetailEnterAnimatorListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ViewGroup.LayoutParams lp = activity.mImageDetail.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        activity.mImageDetail.setTranslationX(0);
        activity.mImageDetail.setTranslationY(0);
        // requestLayout makes the changed layout params take effect.
        activity.mImageDetail.requestLayout();
        if (ImageDetailActivity.animationCallback != null) {
            ImageDetailActivity.animationCallback.onEnterAnimationEnd();
        }
    }
}
