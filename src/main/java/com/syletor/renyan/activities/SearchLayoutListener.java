/*
 * Records the indicator line's x position once, after a layout pass, when getX returns a laid-out
 * value.
 */
package com.syletor.renyan.activities;

import android.view.ViewTreeObserver;

class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchActivity activity;

    SearchLayoutListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        this.activity.lineOffset = this.activity.line.getX();
        // Removing itself stops later layouts from overwriting lineOffset.
        this.activity.line.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
