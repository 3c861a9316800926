/*
 * Runs the card detail enter animation once the base layout has a size. It starts the layout
 * shrunk and shifted over the source rectangle recorded on the activity, then springs it back to
 * full size and position.
 */
package com.syletor.renyan.activities;

import android.view.ViewTreeObserver;

import com.syletor.renyan.views.interpolator.ElasticInterpolator;

class StoreCardsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final StoreCardsDetailActivity activity;
    StoreCardsPreDrawListener(StoreCardsDetailActivity activity){this.activity = activity;}
    @Override
    public boolean onPreDraw() {
        // The listener is removed first, so this setup runs only on the first pre-draw.
        activity.mBaseLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        int viewWidth = activity.mBaseLayout.getWidth();
        int viewHeight = activity.mBaseLayout.getHeight();
        int[] screenLocation = new int[2];
        activity.mBaseLayout.getLocationOnScreen(screenLocation);
        // Example: a view 1080 wide with activity.width 540 and scale 1 gives scaleX 0.5.
        float scaleX = (float) activity.width / viewWidth * activity.scale;
        float scaleY = (float) activity.height / viewHeight * activity.scale;
        // With screen x 0 and originX 100, left = -100 + (1080 - 540) / 2 = 170. The translation
        // of -170 then puts the layout's centre at 370, the middle of the source rectangle (100 +
        // 540 / 2). This relies on the default centre pivot.
        int left = screenLocation[0] - activity.originX;
        left = left + (viewWidth - activity.width) / 2;
        int top = screenLocation[1] - activity.originY;
        top = top + (viewHeight - activity.height) / 2;
        activity.mBaseLayout.setScaleX(scaleX);
        activity.mBaseLayout.setScaleY(scaleY);
        activity.mBaseLayout.setTranslationX(-left);
        activity.mBaseLayout.setTranslationY(-top);
        activity.mBaseLayout.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .translationX(0)
                .translationY(0)
                .setInterpolator(new ElasticInterpolator(1.2f))
                .setDuration(400)
                .setListener(null)
                .setListener(new StoreCardsEnterAnimationListener(this))
                .start();
        // Returning true lets this frame draw with the starting transform.
        return true;
    }
}
