package com.syletor.renyan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Vertical wheel of the older card editor (CreateCardFragment) on which the album is chosen. When
 * a fling ends it snaps to the nearest row (AlbumSnapRunnable) and reports the row's index, counted
 * from offset, to its OnWheelViewListener.
 */
public class AlbumWheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex);
    }

    /** Rows shown above the selected one; index offset is the first real row. */
    int offset = 1;
    int itemHeight = 0;
    int selectedIndex = 1;
    int lastScrollY;
    int checkDelay = 50;
    Runnable scrollerTask = new AlbumSnapRunnable(this);
    private OnWheelViewListener onWheelViewListener;

    public AlbumWheelView(Context context) {
        super(context);
    }

    public AlbumWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    final void onSelectedChanged() {
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            postDelayed(scrollerTask, checkDelay);
        }
        return super.onTouchEvent(ev);
    }
}
