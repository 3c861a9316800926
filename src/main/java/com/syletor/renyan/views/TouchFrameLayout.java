/*
 * Lets a FrameLayout be told to take every touch event away from its children; with the flag off,
 * it intercepts as a plain FrameLayout would.
 */
package com.syletor.renyan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchFrameLayout extends FrameLayout{

    private boolean intercept = false;

    public TouchFrameLayout(Context context) {
        super(context);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // With the flag set, the superclass is never asked; setting it mid-gesture sends the next
        // event to this view and a cancel to the child.
        return intercept || super.onInterceptTouchEvent(ev);
    }

    public boolean isIntercept() {
        return intercept;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

}
