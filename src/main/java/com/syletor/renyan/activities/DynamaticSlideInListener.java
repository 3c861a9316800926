/*
 * Alternative entry animation. Before the first draw, the base layout is pushed down by its own
 * measured height and the floating menu is hidden. The layout then decelerates back to translation
 * 0 over 400 ms and reports the end through DynamaticSlideInEndListener.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

class DynamaticSlideInListener implements ViewTreeObserver.OnPreDrawListener {
    final DynamaticCardDetailActivity activity;

    DynamaticSlideInListener(DynamaticCardDetailActivity a) {
        activity = a;
    }

    @Override
    public boolean onPreDraw() {
        // Removed immediately, so later draws do not restart the slide.
        activity.mBaseLayout.getViewTreeObserver()
                .removeOnPreDrawListener(this);
        activity.mBaseLayout
                .setTranslationY(activity.mBaseLayout.getMeasuredHeight());
        activity.mFloatingMenu.setVisibility(View.GONE);
        activity.mBaseLayout
                .animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2f))
                .setDuration(400)
                .setListener(new DynamaticSlideInEndListener(this)).start();
        return true;
    }
}
