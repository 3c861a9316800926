/*
 * Closes the image detail screen when the exit animation ends: it notifies the static
 * animationCallback if one is set, then finishes the activity.
 */
package com.syletor.renyan.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ImageDetailExitAnimatorListener extends AnimatorListenerAdapter {
    final ImageDetailActivity activity;

    ImageDetailExitAnimatorListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (ImageDetailActivity.animationCallback != null) {
            ImageDetailActivity.animationCallback.onExitAnimationEnd();
        }
        activity.finish();
        // Zero resource ids suppress the default window transition.
        activity.overridePendingTransition(0, 0);
    }
}
