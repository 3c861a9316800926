/*
 * Lets the user pull a horizontal list past its first or last item to ask for a refresh.
 * onInterceptTouchEvent watches the finger from ACTION_DOWN and claims the gesture through
 * startPull once it passes the touch slop at an edge the list cannot scroll past. onTouchEvent
 * then shifts the list by half the finger's travel, and finishPull either pins it at the refresh
 * distance and calls the listener, or springs it back. The touch code shares downX, pulling,
 * offset and refreshing, and moveContent is where the list's shift and the indicators' visibility
 * are set.
 */
package com.syletor.renyan.views.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Horizontal pull-to-refresh around a horizontally scrolling list (its first child). Dragging
 * right while the list shows its first item pulls the left edge; dragging left while it shows its
 * last item pulls the right edge. Let go past the refresh distance, the edge's indicator stays
 * and the listener hears onRefresh with the direction, until setRefreshing(false).
 */
public class HPullRefreshLayout extends FrameLayout {

    /**
     * The defaults send LEFT and RIGHT on to the per-side methods, so a listener may override just
     * the sides it cares about.
     */
    public interface OnRefreshListener {
        /**
         * By default a left pull calls onLeftRefresh and a right pull onRightRefresh.
         */
        default void onRefresh(RefreshDirection direction) {
            // RIGHT_B_L matches neither branch, so the default implementation ignores it.
            if (direction == RefreshDirection.LEFT) {
                onLeftRefresh();
            } else if (direction == RefreshDirection.RIGHT) {
                onRightRefresh();
            }
        }

        default void onLeftRefresh() {
        }

        default void onRightRefresh() {
        }
    }

    /**
     * Told when an edge pull starts and ends (the layout has no scroll listener of its own to
     * pass, so the argument is null).
     */
    public interface OnEdgeScrollStatusChangeListener {
        void onStartEdgeScroll(RecyclerView.OnScrollListener scrollListener);

        void onStopEdgeScroll(RecyclerView.OnScrollListener scrollListener);
    }

    private View leftView;
    private View rightView;
    private OnRefreshListener refreshListener;
    private OnEdgeScrollStatusChangeListener edgeListener;
    private final int touchSlop;
    /**
     * Also the width given to each indicator, so a pinned list leaves a gap the indicator fills.
     */
    private final int refreshDistance;
    /**
     * Set only on ACTION_DOWN in onInterceptTouchEvent; onTouchEvent measures the drag from it.
     */
    private float downX;
    /**
     * Null while no pull is under way; otherwise the edge being pulled.
     */
    private RefreshDirection pulling;
    private float offset;
    /**
     * While true, onInterceptTouchEvent claims nothing, so no new pull can start.
     */
    private boolean refreshing;

    public HPullRefreshLayout(Context context) {
        this(context, null);
    }

    public HPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64dp in pixels, for example 128 px at density 2.
        refreshDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setLeftView(View view) {
        leftView = replaceIndicator(leftView, view, Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public void setRightView(View view) {
        rightView = replaceIndicator(rightView, view, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    /**
     * Starts hidden and drops the previous view, so each side holds at most one indicator.
     */
    private View replaceIndicator(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(refreshDistance, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnEdgeScrollStatusChangeListener(OnEdgeScrollStatusChangeListener listener) {
        edgeListener = listener;
    }

    /**
     * false ends a refresh: the list goes back to its place and the indicators hide.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (!refreshing) {
            pulling = null;
            moveContent(0);
        }
    }

    /**
     * Returns the first child that is not an indicator, or null when only indicators are added.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != leftView && child != rightView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null || refreshing || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // A finger moving right while the list cannot scroll back (it is at its first
                // item) pulls the left edge.
                if (dx > touchSlop && !content.canScrollHorizontally(-1)) {
                    startPull(RefreshDirection.LEFT);
                } else if (dx < -touchSlop && !content.canScrollHorizontally(1)) {
                    startPull(RefreshDirection.RIGHT);
                }
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent instead of the
        // list.
        return pulling != null;
    }

    private void startPull(RefreshDirection direction) {
        pulling = direction;
        if (edgeListener != null) {
            edgeListener.onStartEdgeScroll(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Halved, so a 300 px drag moves the list 150 px.
                float dx = (event.getX() - downX) / 2;
                // A pull only moves the list towards its own side.
                moveContent(pulling == RefreshDirection.LEFT ? Math.max(0, dx) : Math.min(0, dx));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is settled exactly as a release.
                finishPull();
                break;
        }
        return true;
    }

    private void finishPull() {
        // Kept before setRefreshing(false) clears pulling.
        RefreshDirection direction = pulling;
        if (edgeListener != null) {
            edgeListener.onStopEdgeScroll(null);
        }
        // At density 2 the list must reach 128 px, that is 256 px of finger travel.
        if (Math.abs(offset) >= refreshDistance) {
            refreshing = true;
            // Snaps to exactly the refresh distance, however far past it the finger went.
            moveContent(direction == RefreshDirection.LEFT ? refreshDistance : -refreshDistance);
            if (refreshListener != null) {
                refreshListener.onRefresh(direction);
            }
        } else {
            setRefreshing(false);
            if (direction == RefreshDirection.RIGHT && refreshListener != null) {
                // Only a listener that overrides onRefresh itself hears this short right pull.
                refreshListener.onRefresh(RefreshDirection.RIGHT_B_L);
            }
        }
    }

    private void moveContent(float newOffset) {
        offset = newOffset;
        View content = content();
        if (content != null) {
            content.setTranslationX(offset);
        }
        if (leftView != null) {
            leftView.setVisibility(offset > 0 ? VISIBLE : GONE);
        }
        if (rightView != null) {
            rightView.setVisibility(offset < 0 ? VISIBLE : GONE);
        }
    }
}
