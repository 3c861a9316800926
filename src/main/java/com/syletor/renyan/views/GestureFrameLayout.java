/*
 * Lets a FrameLayout claim touch gestures that turn vertical, and passes the events it then
 * receives to a GestureDetector built with a GestureFrameListener over this view.
 * onInterceptTouchEvent tracks the move between consecutive events. Once one step counts as a
 * vertical fling, it starts intercepting and asks its parent not to intercept. Whichever fling
 * listener is set narrows the qualifying direction. The listener fields are package-private, so
 * code in this package can read them directly.
 */
package com.syletor.renyan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class GestureFrameLayout extends FrameLayout {
    public GestureFrameLayout(Context context) {
        super(context);
        gestureDetector = new GestureDetector(getContext(), new GestureFrameListener(this));
        intercepting = false;
        initTouchSlop(context);
    }

    public GestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(getContext(), new GestureFrameListener(this));
        intercepting = false;
        initTouchSlop(context);
    }

    /**
     * The vertical step must beat the horizontal one by this ratio, that is |dy| * 0.8 > |dx|.
     */
    private static final float directionRatio = 0.8f;
    OnFlingDownListener flingDownListener;
    OnFlingUpListener flingUpListener;
    OnSingleTapUpListener singleTapUpListener;
    private GestureDetector gestureDetector;
    private boolean intercepting;
    private int touchSlop;

    private float lastX, lastY;

    private void initTouchSlop(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with interception off; once set, the flag stays on until the
                // next down or up event.
                intercepting = false;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are per event, because lastX and lastY are updated on every move.
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                if (isVerticalFling(dx, dy)) {
                    intercepting = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        // Stops an enclosing scrolling parent from taking the rest of the gesture.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                intercepting = false;
                break;
            default:
                break;
        }
        return intercepting;
    }

    private boolean isVerticalFling(float dx, float dy) {
        // With a slop of 16: dy 30 and dx 20 give 24 > 20, so the step is vertical; dx 25 fails;
        // dy 10 is under the slop.
        boolean isVertical = Math.abs(dy) > touchSlop && Math.abs(dy) * directionRatio > Math.abs(dx);
        // A down listener limits this to downward steps (positive dy); otherwise an up listener
        // limits it to upward ones. With both set only downward counts, and with neither either
        // direction does.
        if (flingDownListener != null) {
            isVertical &= dy > 0;
        } else if (flingUpListener != null) {
            isVertical &= dy < 0;
        }
        return isVertical;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only events this view receives reach the detector, either after interception or when no
        // child handles them; the detector's result decides whether they are consumed.
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnFlingDownListener(OnFlingDownListener onFlingDownListener) {
        this.flingDownListener = onFlingDownListener;
    }

    public void setOnFlingUpListener(OnFlingUpListener onFlingUpListener) {
        this.flingUpListener = onFlingUpListener;
    }

    public void setmOnSingleTapUpListener(GestureFrameLayout.OnSingleTapUpListener mOnSingleTapUpListener) {
        this.singleTapUpListener = mOnSingleTapUpListener;
    }

    public interface OnFlingDownListener {
        void onFlingDown();
    }

    public interface OnFlingUpListener {
        void onFlingUp();
    }

    public interface OnSingleTapUpListener {
        void onSingleTapUp();
    }
}
