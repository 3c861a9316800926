/*
 * Turns raw touches on a RecyclerView into item taps and long presses for subclasses. Each event
 * goes to a GestureDetectorCompat from both onInterceptTouchEvent and onTouchEvent. The inner
 * GestureTapListener finds the child under the touch point and hands its ViewHolder to onItemClick
 * or onItemLongClick. onInterceptTouchEvent always returns false, so the list still scrolls and
 * children still get their own touches.
 */
package com.syletor.renyan.adapter;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 用于辅助完成点击事件的监听器
 */
public abstract class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat gestureDetector;
    private RecyclerView recyclerView;

    public RecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(this.recyclerView.getContext(), new GestureTapListener());
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public abstract void onItemClick(RecyclerView.ViewHolder holder);

    public abstract void onItemLongClick(RecyclerView.ViewHolder holder);

    /**
     * 把单击和长按转给触点下的列表项
     */
    private class GestureTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                onItemClick(holder);
            }
            // Returns true even when no child is under the point; a tap on empty space calls
            // neither callback.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press over empty space is dropped the same way.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                onItemLongClick(holder);
            }

        }
    }
}
