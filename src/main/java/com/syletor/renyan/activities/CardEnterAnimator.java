/*
 * Plays an entrance animation for the card detail screen's base layout just before its first draw.
 * It scales and shifts the measured layout so that it covers the card's original size and screen
 * position. It then animates back to full size along an elastic curve, and
 * CardEnterAnimatorListener runs when the animation ends.
 */
package com.syletor.renyan.activities;

import android.view.ViewTreeObserver;

import com.syletor.renyan.views.interpolator.ElasticInterpolator;

class CardEnterAnimator implements ViewTreeObserver.OnPreDrawListener {
  final CommonCardsDetailActivity activity;

  CardEnterAnimator(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onPreDraw() {
    // Detaches itself first so that later draws do not start the animation again.
    activity.mBaseLayout.getViewTreeObserver().removeOnPreDrawListener(this);
    int rootWidth = activity.mBaseLayout.getWidth();
    int rootHeight = activity.mBaseLayout.getHeight();
    int[] location = new int[2];
    activity.mBaseLayout.getLocationOnScreen(location);
    float scaleX = (float) activity.cardWidth / (float) rootWidth;
    float scaleY = (float) activity.cardHeight / (float) rootHeight;
    int dx = location[0] - activity.originX;
    // This adds the centring offset. A 1080-wide root and a 300-wide card add 390, because scaling
    // pivots on the view's centre by default.
    dx += (rootWidth - activity.cardWidth) / 2;
    int dy = location[1] - activity.originY;
    dy += (rootHeight - activity.cardHeight) / 2;
    activity.mBaseLayout.setScaleX(scaleX);
    activity.mBaseLayout.setScaleY(scaleY);
    activity.mBaseLayout.setTranslationX(-dx);
    activity.mBaseLayout.setTranslationY(-dy);
    activity.mBaseLayout.animate()
        .scaleX(1.0f)
        .scaleY(1.0f)
        .translationX(0)
        .translationY(0)
        .setInterpolator(new ElasticInterpolator(1.2f))
        .setDuration(400)
        .setListener(null)
        .setListener(new CardEnterAnimatorListener(this))
        .start();
    return true;
  }
}
