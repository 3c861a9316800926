/*
 * Routes GestureDetector callbacks to the optional listeners held by GestureFrameLayout. A single
 * tap calls singleTapUpListener, and a mostly vertical fling calls flingDownListener or
 * flingUpListener depending on its direction.
 */
package com.syletor.renyan.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureFrameListener extends GestureDetector.SimpleOnGestureListener {
    final GestureFrameLayout frameLayout;

    GestureFrameListener(GestureFrameLayout layout) {
        this.frameLayout = layout;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (this.frameLayout.singleTapUpListener != null) {
            this.frameLayout.singleTapUpListener.onSingleTapUp();
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down lets GestureDetector go on to report the tap or fling that
        // belongs to the same gesture.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent m1, MotionEvent m2, float velocityX, float velocityY) {
        boolean head = false;
        boolean legs = false;
        // A fling counts as vertical when 0.8·|vy| > |vx|: vy 1000 with vx 700 gives 800 > 700.
        // Positive vy means downward.
        if (0.8F * Math.abs(velocityY) > Math.abs(velocityX) && velocityY > 0.0F) {
            head = true;
        }

        if (head && this.frameLayout.flingDownListener != null) {
            this.frameLayout.flingDownListener.onFlingDown();
        }

        if (0.8F * Math.abs(velocityY) > Math.abs(velocityX) && velocityY < 0.0F) {
            legs = true;
        }

        if (legs && this.frameLayout.flingUpListener != null) {
            this.frameLayout.flingUpListener.onFlingUp();
        }

        // Returns true for any vertical fling, even when no listener is set.
        return head | legs;
    }
}
