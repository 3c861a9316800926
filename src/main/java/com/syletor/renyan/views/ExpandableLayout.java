/*
 * Holds its children in a LinearLayout that starts collapsed to the first child's height plus an
 * extra margin, and lets the user drag or animate it between that height and its full measured
 * height. The first measure records the full height, and the first layout shrinks the layout
 * params to the collapsed height. The initialized flag then stops later measures from overwriting
 * the recorded full height. onInterceptTouchEvent takes a vertical gesture from the children once
 * a step passes the slop, and onTouchEvent resizes the layout params on each move while canDrag is
 * set. On release, collapse or expand runs a HeightAnimation from the current height to the chosen
 * end.
 */
package com.syletor.renyan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.syletor.renyan.R;

public class ExpandableLayout extends LinearLayout {
    /**
     * Height from the first measure pass, before the layout params are shrunk; it is the upper
     * clamp for drags and the target of expand().
     */
    private int fullHeight;
    private View header;
    /**
     * Set by the first layout; from then on onMeasure leaves fullHeight alone and onLayout stops
     * resizing.
     */
    private boolean initialized = false;

    private boolean expanded;
    /**
     * True while vertical moves are treated as a resize; both touch methods read and write it, so
     * interception and handling agree.
     */
    private boolean dragging;

    private int downY;
    private int lastY;
    private int touchSlop;
    private boolean downInHeader;

    /**
     * When true, a drag only starts if the gesture began inside the header; when false, any start
     * point counts.
     */
    private boolean draggedOnlyInHeader = true;
    /**
     * Pixels added to the header height to form the collapsed height, read from the first
     * ExpandableLayout styleable attribute with a default of 0.
     */
    private int headerExtra;

    private static final int animationDuration = 300; //ms
    /**
     * Gates only the resizing on moves in onTouchEvent; interception and the snap on release still
     * run when it is false.
     */
    private boolean canDrag = false;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        headerExtra = (int) a.getDimension(0, 0);
        a.recycle();
    }

    public boolean isCanDrag() {
        return canDrag;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    private void initTouchSlop(Context context) {
        // Half the scaled system slop, compared against the step between two events rather than
        // the total travel: with a slop of 16 px, a single step of more than 8 px starts a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
    }


    /**
     * Instances built in code read no attributes, so headerExtra stays 0.
     */
    public ExpandableLayout(Context context) {
        super(context);
        initTouchSlop(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The first child becomes the header; it must exist before the first layout, because
        // onLayout and the touch code read its height.
        if (getChildCount() > 0) {
            header = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!initialized) {
            fullHeight = getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!initialized) {
            initialized = true;
            // Collapses by writing the layout params directly, then requests another layout pass
            // so the parent applies it; a 120 px header with 24 px extra gives 144 px.
            getLayoutParams().height = header.getMeasuredHeight() + headerExtra;
            expanded = false;
            requestLayout();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // keep intercepting a drag that is already in progress
        if (ev.getAction() == MotionEvent.ACTION_MOVE && dragging) {
            return true;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the deltas do not shift as this view is
                // resized under the finger.
                lastY = (int) ev.getRawY();
                downY = (int) ev.getRawY();
                downInHeader = isTouchInHeader(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is taken from the previous event, not the down point, so a slow drag
                // whose steps each stay under the slop is never intercepted.
                int lastMoveDownY = (int) (ev.getRawY() - lastY);
                lastY = (int) ev.getRawY();
                if (Math.abs(lastMoveDownY) > touchSlop) {
                    dragging = !draggedOnlyInHeader || downInHeader;
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
        }

        // Returning true sends this and later events to onTouchEvent, and the child that was
        // receiving them gets a cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) ev.getRawY();
                downY = (int) ev.getRawY();
                downInHeader = isTouchInHeader(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                if (canDrag) {
                    int lastMoveDownY = (int) (ev.getRawY() - lastY);
                    lastY = (int) ev.getRawY();
                    // On the first step past the slop, the slop is subtracted from that step so
                    // the height does not jump; with a slop of 8, a step of +12 resizes by 4 and a
                    // step of -12 by -4.
                    if (Math.abs(lastMoveDownY) > touchSlop && !dragging) {
                        dragging = !draggedOnlyInHeader || downInHeader;
                        lastMoveDownY = (lastMoveDownY > 0 ? lastMoveDownY - touchSlop : lastMoveDownY + touchSlop);
                    }

                    if (dragging) {
                        ViewGroup.LayoutParams params = getLayoutParams();
                        // Moving the finger down shrinks the layout and moving it up grows it: a
                        // measured height of 500 and a step of +20 give 480 before clamping.
                        params.height = getMeasuredHeight() - lastMoveDownY;

                        // Clamped below by the collapsed height and above by fullHeight, so a drag
                        // never leaves that range.
                        if (params.height <= header.getMeasuredHeight() + headerExtra)
                            params.height = header.getMeasuredHeight() + headerExtra;

                        if (params.height >= fullHeight)
                            params.height = fullHeight;

                        requestLayout();
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // Far enough means the total travel since the down event exceeds a quarter of the
                // expandable range; otherwise the layout animates back to the state it was already
                // in.
                if (isDraggedFarEnough()) {
                    if (isDraggingDown()) collapse();
                    else expand();
                } else {
                    if (expanded) expand();
                    else collapse();
                }
                break;
        }
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    private boolean isTouchInHeader(MotionEvent ev) {
        // Compares local touch coordinates with the header's bounds in this view's coordinates;
        // points exactly on an edge count as outside.
        return header != null
                && ev.getX() > header.getLeft()
                && ev.getX() < header.getRight()
                && ev.getY() > header.getTop()
                && ev.getY() < header.getBottom();
    }

    private boolean isDraggedFarEnough() {
        // With fullHeight 800, a header of 150 and headerExtra 50, the range is 600 and the
        // threshold is 150 px of total travel.
        return Math.abs(lastY - downY) > Math.abs(fullHeight - header.getMeasuredHeight() - headerExtra) / 4;
    }

    private boolean isDraggingDown() {
        // Judged by net travel since the down event, so a gesture that ends below its start counts
        // as downward.
        return (lastY > downY);
    }

    public void setIsDraggedOnlyInHeader(boolean value) {
        this.draggedOnlyInHeader = value;
    }

    public void collapse() {
        // The flag changes at once, before the animation runs, so getIsExpanded reports the target
        // state.
        expanded = false;
        // The animation starts from the current measured height, so a partly dragged layout
        // continues from where it was released.
        int finalHeight = getMeasuredHeight();
        int endHeight = header.getMeasuredHeight() + headerExtra;
        HeightAnimation heightAnimation = new HeightAnimation(this, finalHeight, endHeight);
        heightAnimation.setDuration(animationDuration);
        heightAnimation.setInterpolator(new DecelerateInterpolator());
        startAnimation(heightAnimation);
    }

    public void expand() {
        expanded = true;
        int finalHeight = getMeasuredHeight();
        HeightAnimation heightAnimation = new HeightAnimation(this, finalHeight, fullHeight);
        heightAnimation.setDuration(animationDuration);
        heightAnimation.setInterpolator(new DecelerateInterpolator());
        startAnimation(heightAnimation);
    }

    public boolean getIsExpanded() {
        return this.expanded;
    }

    /**
     * Animates a view's height by rewriting its layout params on each frame and requesting layout,
     * rather than scaling its drawing.
     */
    class HeightAnimation extends Animation {

        private View target;
        private int startHeight;
        private int endHeight;

        public HeightAnimation(View target, int startHeight, int finalHeight) {
            this.target = target;
            this.startHeight = startHeight;
            this.endHeight = finalHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Linear between the two heights in interpolated time: from 200 to 600, an
            // interpolated time of 0.5 gives 400.
            target.getLayoutParams().height = startHeight + (int) ((endHeight - startHeight) * interpolatedTime);

            target.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
