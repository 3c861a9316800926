/*
 * A RecyclerView that tracks its first attached child as the start view, refreshing it after each
 * layout and whenever a scroll changes child 0. When scrolling becomes idle it copies the start
 * view's hit rectangle into visibleRect. getFirstVisibleView and snapToStartView use that
 * rectangle to judge how much of the start view is still on screen. Listeners are told about
 * start-view changes and about scrolling going idle.
 */
package com.syletor.renyan.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class AdjustRecyclerView extends RecyclerView {
    /**
     * Start view's hit rectangle in this view's coordinates, refreshed only when scrolling goes
     * idle, so during a scroll it can lag behind the layout.
     */
    private Rect visibleRect = new Rect();
    private View startView;
    private OnStartChangeListener startChangeListener;
    private OnScrollingListener scrollingListener;

    public AdjustRecyclerView(Context context) {
        super(context);
        init();
    }

    public AdjustRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnScrollListener(new StartViewScrollListener());
    }

    @Override
    public void onLayout(boolean b, int left, int top, int right, int bottom) {
        super.onLayout(b, left, top, right, bottom);
        if (getChildCount() > 0) {
            startView = getChildAt(0);
        }
    }

    public int getStartViewPosition() {
        return startView != null ? getChildLayoutPosition(startView) : -1;
    }

    public View getStartView() {
        return startView;
    }

    /**
     * Returns the next child when more than half the start view is off the left edge. For example,
     * a width of 200 and a right edge at 80 give 100 > 80, so the next child is returned, which is
     * null if there is none.
     */
    public View getFirstVisibleView() {
        if (startView != null) {
            if (startView.getMeasuredWidth() / 2 > visibleRect.right) {
                int startPos = indexOfChild(startView);
                return getChildAt(startPos + 1);
            } else {
                return startView;
            }
        }
        return null;
    }

    private void snapToStartView() {
        // Scrolls back to the start view whenever its left edge is not at or right of zero. For
        // example, left -50 and right 150 give 150 < 200, so it scrolls; left 0 gives right <
        // right, so it doesn't.
        if (visibleRect.right < Math.abs(visibleRect.left) + Math.abs(visibleRect.right)) {
            int startPos = getChildLayoutPosition(startView);
            scrollToPosition(startPos);
        }
    }

    public void setOnStartChangeListener(OnStartChangeListener dataChangeListener) {
        this.startChangeListener = dataChangeListener;
    }

    public void setOnScrollingListener(OnScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }


    class StartViewScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (startView != null) {
                    startView.getHitRect(visibleRect);
                }
                if (scrollingListener != null) {
                    scrollingListener.onScrollIdle();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            View firstChild = getChildAt(0);
            // Listeners fire only when child 0 changes, so onScrolledBy reports just the deltas of
            // scrolls that swap the start view, not every scroll step.
            if (firstChild != startView) {
                startView = firstChild;
                if (startChangeListener != null) {
                    startChangeListener.onStartViewChanged(startView, getChildLayoutPosition(startView));
                }
                if (scrollingListener != null) {
                    scrollingListener.onScrolledBy(dx, dy);
                }
            }
        }
    }

    /**
     * 当startView改变时的监听器
     */
    public interface OnStartChangeListener {
        void onStartViewChanged(View startView, int position);
    }

    /**
     * 滚动状态监听器
     */
    public interface OnScrollingListener {
        void onScrollIdle();

        void onScrolledBy(int dx, int dy);
    }
}
