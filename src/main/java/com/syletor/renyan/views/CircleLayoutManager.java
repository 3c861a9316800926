/*
 * Lays out RecyclerView items along an arc, 13 degrees apart, and turns horizontal scrolling into
 * rotation of that arc. offset is the current rotation in degrees; item i sits at angle i*13 -
 * offset. Only items strictly within two steps of the centre angle are attached. onLayoutChildren
 * measures the first item to size the arc, records each item's base angle and fills the visible
 * items. scrollHorizontallyBy turns pixels into degrees, moves and rotates the attached children,
 * and then adds or recycles views at the edges.
 */
package com.syletor.renyan.views;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

/**
 * 圆形导航控件
 */
public class CircleLayoutManager extends RecyclerView.LayoutManager {
    /**
     * onLayoutChildren recomputes this from the first item's height, replacing any value passed to
     * setRadius.
     */
    private int radius;
    private float offset = 0.f;  // 偏移量
    private int startX;
    private int baseY;
    private int childWidth;
    private int childHeight;
    private static int angleStep = 13;
    /**
     * Pixels of horizontal scroll per degree of rotation: a 50 px drag turns the arc by 2 degrees.
     */
    private static float scrollScale = 25;
    private static int backwardDirection = 1;
    private static int forwardDirection = 2;
    private static int visibleHalfRange = 2;

    /**
     * Tracks which positions are attached, so fillVisibleItems never adds the same position twice;
     * angles holds each position's base angle, i*13.
     */
    private SparseBooleanArray laidOut = new SparseBooleanArray();
    private SparseArray<Float> angles = new SparseArray<>();

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // 移除并回收所有子视图
        removeAndRecycleAllViews(recycler);
        recycler.clear();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = getItemCount();
        if (itemCount == 0) {
            // An empty adapter scraps every view and resets the rotation, so a later non-empty
            // adapter starts at item 0.
            detachAndScrapAttachedViews(recycler);
            offset = 0;
            return;
        }

        // 清除所有已有的子视图并存放到回收池中
        detachAndScrapAttachedViews(recycler);

        View scrap;
        if (getChildCount() == 0) {  // 没有已经布局的子视图
            scrap = recycler.getViewForPosition(0);
            addView(scrap);
            measureChildWithMargins(scrap, 0, 0);
            childWidth = getDecoratedMeasuredWidth(scrap);
            childHeight = getDecoratedMeasuredHeight(scrap);
            // The item is centred horizontally; its top sits 5/6 of its height above the bottom,
            // and the radius is 4.2 heights, e.g. a 120 px item gives baseY = available height -
            // 100 and a radius of 504.
            startX = (getAvailableWidth() - childWidth) / 2;
            baseY = getAvailableHeight() - childHeight * 5 / 6;
            radius = (int) (childHeight * 4.2f);
            detachAndScrapView(scrap, recycler);
        }

        // Every view was just scrapped, so all positions are marked unattached and given base
        // angles 0, 13, 26 and so on.
        float base = 0;
        for (int i = 0; i < getItemCount(); i++) {
            angles.put(i, base);
            laidOut.put(i, false);
            base += angleStep;
        }

        clampOffset();
        fillForward(recycler, state);
    }

    /**
     * Keeps offset in [0, (n-1)*13], for example [0, 52] for five items.
     */
    private void clampOffset() {
        if (offset < 0) {
            offset = 0;
        }
        if (offset > getMaxOffset()) {
            offset = getMaxOffset();
        }
    }

    /**
     * Equals radius*sin(angle): angle 0 gives 0, and with radius 504, angle 13 gives 113.
     */
    private int computeX(float angle) {
        return (int) (radius * Math.cos(Math.toRadians(90 - angle)));
    }

    /**
     * Equals radius*(1 - cos(angle)), the drop below the arc's top: radius 504 at 13 degrees gives
     * 12.
     */
    private int computeY(float angle) {
        return (int) (radius - radius * Math.sin(Math.toRadians(90 - angle)));
    }

    private float getMaxOffset() {
        return (getItemCount() - 1) * angleStep;
    }

    @Override
    public boolean canScrollHorizontally()   // 是否水平滚动
    {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Overshooting either end shrinks delta to just reach the bound, and the returned delta
        // tells RecyclerView how much was consumed. For example, offset 5 and dx -200 give a
        // target of -3, so delta is (int)(-5*25) = -125.
        float targetOffset = offset + (float) dx / scrollScale;
        int delta = dx;
        if (targetOffset < 0) {
            delta = (int) (-offset * scrollScale);
        } else if (targetOffset > getMaxOffset()) {
            delta = (int) ((getMaxOffset() - offset) * scrollScale);
        }

        if (delta != 0) {
            float realDelta = delta / scrollScale;
            offset += realDelta;
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                // Each child's current rotation is its arc angle, as set by fillVisibleItems, so
                // subtracting the degree change moves it along the arc.
                float rotation = view.getRotation() - realDelta;
                int dX = computeX(rotation);
                int dY = computeY(rotation);
                layoutDecorated(view,
                        startX + dX,
                        baseY + dY,
                        startX + dX + childWidth,
                        baseY + dY + childHeight);
                view.setRotation(rotation);
            }

            if (dx < 0) {
                fillVisibleItems(recycler, state, backwardDirection);
            } else {
                fillVisibleItems(recycler, state, forwardDirection);
            }
        }
        return delta;
    }

    public int getScrollOffset() {
        // Pixel distance from the current offset to the nearest item's angle, e.g. offset 15
        // rounds to position 1, giving (13 - 15)*25 = -50.
        return (int) ((getCurrentPosition() * angleStep - offset) * scrollScale);
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0) {
            position = 0;
        }

        if (position > getItemCount() - 1) {
            position = getItemCount() - 1;
        }

        // Only sets the rotation; requestLayout makes onLayoutChildren re-add the views around the
        // new position.
        offset = position * angleStep;
        requestLayout();
    }

    public int getCurrentPosition() {
        return Math.round(offset / angleStep);
    }

    private void fillForward(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fillVisibleItems(recycler, state, forwardDirection);
    }

    private void fillVisibleItems(RecyclerView.Recycler recycler, RecyclerView.State state, int direction) {
        if (!state.isPreLayout()) {
            // 滑出屏幕的view
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View view = getChildAt(i);
                int position = getPosition(view);
                // A view is recycled only when its angle lies beyond two steps on either side,
                // while the loop below adds only angles strictly inside that range.
                if (angles.get(position) - offset > angleStep * visibleHalfRange || angles.get(position) - offset < -angleStep * visibleHalfRange) {
                    laidOut.put(position, false);
                    removeAndRecycleView(view, recycler);
                }
            }

            // 从回收池取出有待显示的view并布局
            for (int i = 0; i < getItemCount(); i++) {
                if ((angles.get(i) - offset < angleStep * visibleHalfRange) && (angles.get(i) - offset > -angleStep * visibleHalfRange) && !laidOut.get(i)) {
                    View view = recycler.getViewForPosition(i);
                    measureChildWithMargins(view, 0, 0);
                    // When scrolling backward, new views go in at index 0, so child order keeps
                    // following adapter position.
                    if (direction == backwardDirection) {
                        addView(view, 0);
                    } else {
                        addView(view);
                    }

                    float angle = angles.get(i) - offset;
                    int dX = computeX(angle);
                    int dY = computeY(angle);
                    view.setRotation(angle);
                    layoutDecorated(view,
                            startX + dX,
                            baseY + dY,
                            startX + dX + childWidth,
                            baseY + dY + childHeight);
                    laidOut.put(i, true);
                }
            }
        }
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
    }

    public void resetScroll() {
        removeAllViews();
        offset = 0;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private int getAvailableWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    private int getAvailableHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }
}
