/*
 * One-shot pre-draw hook that grows the detail layout out of the on-screen rectangle it was opened
 * from. It reads the laid-out size and screen position, scales and shifts the layout so it covers
 * the source rectangle given by viewX, viewY, viewWidth and viewHeight, then animates back to
 * identity over 400 ms with an elastic curve.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.view.ViewTreeObserver;

import com.syletor.renyan.views.interpolator.ElasticInterpolator;

class CardDetailScaleEnterListener implements ViewTreeObserver.OnPreDrawListener {

    final CardDetailActivity activity;

    CardDetailScaleEnterListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removed at once so the setup runs only on the first pre-draw.
        activity.mBaseLayout.getViewTreeObserver().removeOnPreDrawListener(this);

        final int w = activity.mBaseLayout.getWidth();
        final int h = activity.mBaseLayout.getHeight();

        int[] windowLoc = new int[2];
        activity.mBaseLayout.getLocationOnScreen(windowLoc);
        // Scale is source size over layout size, e.g. a 270-wide source over a 1080-wide layout
        // gives 0.25.
        final float scaleX = (float) activity.viewWidth / w;
        final float scaleY = (float) activity.viewHeight / h;
        // Scaling pivots on the view centre, so the shift is screen position minus source position
        // plus half the size gap: with x 0, viewX 100, w 1080, viewWidth 270 it is 0 - 100 + 405 =
        // 305, applied as -305, putting the centre at 235, the source centre.
        final int tranX = windowLoc[0] - activity.viewX + (w - activity.viewWidth) / 2;
        final int tranY = windowLoc[1] - activity.viewY + (h - activity.viewHeight) / 2;

        activity.mBaseLayout.setScaleX(scaleX);
        activity.mBaseLayout.setScaleY(scaleY);
        activity.mBaseLayout.setTranslationX(-tranX);
        activity.mBaseLayout.setTranslationY(-tranY);

        activity.mFloatingMenu.setVisibility(View.GONE);
        activity.mBaseLayout.animate()
                .scaleX(1)
                .scaleY(1)
                .translationX(0)
                .translationY(0)
                .setInterpolator(new ElasticInterpolator(1.2f))
                .setDuration(400)
                .setListener(new CardDetailScaleEnterAnimationListener(this))
                .start();
        // Returning true lets this frame draw with the starting transform already set.
        return true;
    }
}
