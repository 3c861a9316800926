/*
 * One-shot pre-draw hook that slides the detail layout up from below its final position.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

class CardDetailSlideEnterListener implements ViewTreeObserver.OnPreDrawListener {

    final CardDetailActivity activity;

    CardDetailSlideEnterListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the slide is set up only once.
        activity.mBaseLayout.getViewTreeObserver().removeOnPreDrawListener(this);

        // Offsetting by the measured height starts the layout one full height down; it then
        // decelerates to zero over 400 ms with the menu hidden, and the end listener shows the
        // menu again.
        activity.mBaseLayout.setTranslationY(activity.mBaseLayout.getMeasuredHeight());
        activity.mFloatingMenu.setVisibility(View.GONE);
        activity.mBaseLayout.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2))
                .setDuration(400)
                .setListener(new CardDetailSlideEnterAnimationListener(this))
                .start();
        return true;
    }
}
