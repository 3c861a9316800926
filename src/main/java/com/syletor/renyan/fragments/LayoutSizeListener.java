/*
 * Once layout is done, captures the base layout's measured height and width and sets up the header
 * from them.
 */
package com.syletor.renyan.fragments;

import android.view.ViewTreeObserver;

class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ActivitiesFragment fragment;

    LayoutSizeListener(ActivitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.screenHeight = fragment.baseLayout.getHeight();
        fragment.screenWidth = fragment.baseLayout.getWidth();
        fragment.initHeader();
        // Removing itself makes this run once; if it stayed registered, every later layout pass
        // would re-measure and call initHeader again.
        fragment.baseLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
