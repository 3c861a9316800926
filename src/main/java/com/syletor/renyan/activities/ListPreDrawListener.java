/*
 * Runs once before the base layout is first drawn and slides it up from below the screen into
 * place.
 */
package com.syletor.renyan.activities;

import android.view.ViewTreeObserver;

/**
 * Enter animation from a list: the card layout slides up from the bottom of the screen.
 */
class ListPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final AlbumSpreadCardDetailActivity activity;

    ListPreDrawListener(AlbumSpreadCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.mBaseLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        // Offsetting by the layout's own height puts its top edge where its bottom was, so the
        // first frame draws it out of view.
        activity.mBaseLayout.setTranslationY(activity.mBaseLayout.getHeight());
        activity.mBaseLayout.animate().translationY(0).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The touch listener is removed only when the slide has ended.
                activity.mBaseLayout.setOnTouchListener(null);
            }
        }).start();
        return true;
    }
}
