/*
 * Zooms the picture between 1x and 4x with a pinch and pans it with one finger while zoomed.
 * ScaleListener and the move handling both change one shared Matrix, and scale keeps the current
 * zoom factor so the bounds can be checked without reading the matrix back.
 */
package com.syletor.renyan.views.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user can zoom with two fingers (1x to 4x) and drag while zoomed; used for a
 * card's full-size picture.
 */
public class TouchImageView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning applies only while zoomed and not mid-pinch, so a pinch's finger motion
                // is not also read as a drag.
                if (scale > MIN_SCALE && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one finger lifts, tracking moves to a finger still down so the next move
                // does not jump: index 0 lifting leaves index 1, any other leaves index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        // Returning true keeps the rest of every gesture coming to this view.
        return true;
    }

    private void applyMatrix() {
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            // Clamps the new zoom and rescales the step to match: at 3.5x a factor of 1.5 would
            // give 5.25, so the target is 4 and the applied factor 4 / 3.5, about 1.14.
            float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
            factor = target / scale;
            scale = target;
            // Back at 1x the picture returns to its fitted FIT_CENTER view and the matrix starts
            // fresh.
            if (scale == MIN_SCALE) {
                matrix.reset();
                setScaleType(ScaleType.FIT_CENTER);
                return true;
            }
            if (getScaleType() != ScaleType.MATRIX) {
                // The first zoom step from the fitted view starts from the matrix the picture is
                // drawn with, so it does not jump.
                matrix.set(getImageMatrix());
            }
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            applyMatrix();
            return true;
        }
    }
}
