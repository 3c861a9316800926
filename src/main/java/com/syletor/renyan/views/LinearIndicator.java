/*
 * Draws an underline below one child of a LinearLayout and moves it to another child with two
 * ValueAnimators that share one IndicatorUpdateListener. onMeasure caches the view height and the
 * current child's bounds, and onDraw draws the line along the bottom edge. setCurrentChild picks a
 * direction, computes the travel distance and starts moveAnimator, with end listeners tied to the
 * target index. While animating is set, onDraw keeps one edge of the line fixed and lengthens it
 * by transitionExtra on the side of travel.
 */
package com.syletor.renyan.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syletor.renyan.R;

public class LinearIndicator extends LinearLayout{
    /**
     * Duration in milliseconds for both animators.
     */
    public static final int ANIMATION_DURATION = 180;
    private Paint paint;
    int currentIndex = 0;
    int currentLeft;
    private int currentRight;
    private int currentWidth;
    boolean animating = false;
    boolean movingRight;
    /**
     * Pixels added to the line while animating; reset to 0 whenever the current bounds are
     * recomputed.
     */
    int transitionExtra = 0;
    private int height;

    private ValueAnimator.AnimatorUpdateListener updateListener = new IndicatorUpdateListener(LinearIndicator.this);
    private ValueAnimator moveAnimator = ValueAnimator.ofInt();
    ValueAnimator finishAnimator = ValueAnimator.ofInt();



    public LinearIndicator(Context context) {
        super(context);
        init();
    }

    public LinearIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.colorUserLight));
        paint.setStrokeWidth(dpToPx(2));

        // ViewGroups skip onDraw by default, so drawing must be turned back on for the line to
        // appear.
        setWillNotDraw(false);

        finishAnimator.addUpdateListener(updateListener);
        moveAnimator.addUpdateListener(updateListener);
        moveAnimator.setDuration(ANIMATION_DURATION);
        finishAnimator.setDuration(ANIMATION_DURATION);
    }

    private int dpToPx(int dp) {
        // Adds 0.5 before truncating so the result rounds: 2 dp at density 1.75 is 3.5, plus 0.5
        // gives 4.
        return (int)(dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getMeasuredHeight();
        if (getChildCount() > 0) {
            // Guarded because updateCurrentBounds reads the child at currentIndex.
            updateCurrentBounds();
        }
    }

    final void updateCurrentBounds() {
        transitionExtra = 0;
        // Uses the measured width and the left from the last layout pass, so before the first
        // layout the left is still 0.
        View currentChild = getChildAt(currentIndex);
        currentWidth = currentChild.getMeasuredWidth();
        currentLeft = currentChild.getLeft();
        currentRight = currentLeft + currentWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The stroke is centred on its line, so lifting it by half its width keeps it inside the
        // view: height 48 and stroke 4 give y = 46.
        int bottomOffset = (int) (height - paint.getStrokeWidth() / 2);
        if (animating) {
            // Moving right anchors the left edge and extends to the right; moving left anchors the
            // right edge and extends to the left.
            if (movingRight) {
                canvas.drawLine(currentLeft, bottomOffset, currentLeft + currentWidth + transitionExtra, bottomOffset, paint);
            } else {
                canvas.drawLine(currentRight - currentWidth - transitionExtra, bottomOffset, currentRight, bottomOffset, paint);
            }
        } else {
            canvas.drawLine(currentLeft, bottomOffset, currentLeft + currentWidth, bottomOffset, paint);
        }
    }

    public void setCurrentChild(int index) {
        // Ignores -1 (no matching child), indexes past the end, and the index already shown.
        if (index == -1 || index >= getChildCount()) return;
        if (index == currentIndex ) return;

        if (index < currentIndex) {
            movingRight = false;
        } else if (index > currentIndex) {
            movingRight = true;
        }

        animating = true;

        int distance = distanceToChild(index);
        // The animator runs from 0 to the travel distance in pixels.
        moveAnimator.setIntValues(0, distance);

        // Listeners from an earlier call are cleared before the new ones are added, so end
        // callbacks refer to the latest target index.
        if (moveAnimator.getListeners() != null)
            moveAnimator.getListeners().clear();

        if (moveAnimator.getListeners() != null)
            finishAnimator.getListeners().clear();

        moveAnimator.addListener(new IndicatorMoveEndListener(LinearIndicator.this, index));
        finishAnimator.addListener(new IndicatorAnimEndListener(LinearIndicator.this));

        moveAnimator.start();
    }

    public void setCurrentChild(View currentChild) {
        int index = -1;
        // A null view, or one that is not a direct child, maps to -1, which the index overload
        // ignores.
        if (currentChild != null) index = findChildIndex(currentChild);
        setCurrentChild(index);
    }

    private int findChildIndex(View child) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) == child) return i;
        }
        return -1;
    }

    private int distanceToChild(int index) {
        View child = getChildAt(index);
        int width = child.getMeasuredWidth();
        int left = child.getLeft();

        // estimate the text width from its length and text size
        if (child instanceof TextView) {
            // Assumes each character is as wide as the text size: 4 characters at size 30 give
            // width 120. A 200 px child at left 100 with no padding then gives left 140 and right
            // 260.
            float length = ((TextView)child).length();
            width = (int) (length * ((TextView) child).getTextSize());

            left = (child.getMeasuredWidth() - width)/2
                    + left
                    + child.getPaddingLeft()
                    + this.getPaddingLeft();
        }

        int right = left + width;
        // Moving right, the distance runs between right edges; otherwise it runs between left
        // edges, matching the edge that onDraw extends.
        if (index > currentIndex) {
            return Math.abs(currentLeft + currentWidth - right);
        }

        return Math.abs(currentLeft - left);
    }
}
