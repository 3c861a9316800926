/*
 * Smooth scroller that gets the direction toward a target adapter position from
 * ScrollZoomLayoutManager.scrollVectorFor; LinearSmoothScroller moves along that vector until the
 * target view is laid out.
 */
package com.syletor.renyan.views;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;

class ScrollZoomSmoothScroller extends LinearSmoothScroller {
    final ScrollZoomLayoutManager manager;

    ScrollZoomSmoothScroller(ScrollZoomLayoutManager layoutManager, Context context) {
        super(context);
        this.manager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPos) {
        return this.manager.scrollVectorFor(targetPos);
    }
}
