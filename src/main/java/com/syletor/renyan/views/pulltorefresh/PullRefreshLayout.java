/*
 * The constructor adds a spinner as a child of the layout itself, so the content child has to be
 * found by skipping it. Each gesture first reaches onInterceptTouchEvent, which takes it over only
 * after a downward move past the touch slop while the child is at its top; onTouchEvent then
 * follows the drag and, on release, checks whether it went far enough. Both methods share downY
 * and dragging. While a refresh runs, both return false, so the child gets every touch until
 * setRefreshing(false).
 */
package com.syletor.renyan.views.pulltorefresh;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh around one scrolling child: pulling down past the trigger distance while the
 * child is at its top shows the spinner and calls the refresh listener; the caller ends it with
 * setRefreshing(false). Disabled (setEnabled(false)) it lets every touch through.
 */
public class PullRefreshLayout extends FrameLayout {
    private final ProgressBar indicator;
    /**
     * The least travel, in pixels, before a move counts as a pull rather than a tap.
     */
    private final int touchSlop;
    private final int triggerDistance;
    private RefreshListener refreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        // 64 dp in pixels: at density 3 this is 192 px, the least distance below the down point at
        // which a release starts a refresh.
        triggerDistance = (int) (64 * density);
        indicator = new ProgressBar(context);
        indicator.setVisibility(View.GONE);
        int size = (int) (32 * density);
        // A 32 dp square, centred at the top, with an 8 dp margin above.
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (int) (8 * density);
        // It is added during construction, before any children inflated from a layout, so it would
        // draw beneath them; setRefreshing brings it to the front.
        addView(indicator, params);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Setting true from code shows the spinner without calling the listener; only a completed pull
     * calls it.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        indicator.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        if (refreshing) {
            // Later children draw over earlier ones, so without this the content would cover the
            // spinner.
            indicator.bringToFront();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** The scrolling child: the first child that is not the spinner. */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != indicator) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canChildScrollUp() {
        View target = getTarget();
        // Direction -1 asks whether the child can still scroll toward its top; true means it is
        // not at the top, and the pull must not start.
        return target != null && ViewCompat.canScrollVertically(target, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the events with the child.
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward travel counts: with a slop of 24 px, a move 30 px below the down
                // point sets dragging, and returning true hands the rest of the gesture to
                // onTouchEvent while the child gets a cancel.
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                // UP and CANCEL end any drag, so the next gesture starts fresh.
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                // Claiming the down keeps the rest of the gesture coming here when no child took
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && !canChildScrollUp()) {
                    dragging = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // At density 2 the trigger is 128 px: a release 100 px below the down point does
                // nothing, while one 140 px below starts a refresh.
                boolean pulled = dragging && ev.getY() - downY >= triggerDistance;
                dragging = false;
                if (pulled) {
                    // The spinner is shown before the listener runs, so a listener that calls
                    // setRefreshing(false) right away still ends the refresh.
                    setRefreshing(true);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never starts a refresh.
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Adds no methods; setOnRefreshListener accepts it as a RefreshListener.
     */
    public interface OnRefreshListener extends RefreshListener {
    }
}
