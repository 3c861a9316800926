/*
 * Lays out RecyclerView items in one horizontal row at a fixed spacing, centres the item at the
 * current scroll offset, and enlarges items as they near the horizontal centre. scrollOffset holds
 * the pixels scrolled, kept between 0 and maxScroll. positionOffsets maps each position to its x
 * offset in the row. onLayoutChildren measures the first item once for size and spacing, rebuilds
 * the offset table and calls fillItems, which recycles children that left the visible band and
 * adds those that entered it. scrollHorizontallyBy clamps the step, shifts and rescales the
 * attached children, then fills again.
 */
package com.syletor.renyan.views;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import com.syletor.renyan.adapter.CardAbsAdapter;

public class ScrollZoomLayoutManager extends RecyclerView.LayoutManager{
    /**
     * Default scale of the item in the center.
     */
    private static final float MAX_SCALE = 1.2f;
    /**
     * Taken from item 0 only, so every item is laid out at that size.
     */
    private int itemWidth;
    private int itemHeight;
    private int edgeSpace = 0;
    private int startOffset;
    private int topOffset;
    private int initialPosition = RecyclerView.NO_POSITION;
    private RecyclerView recyclerView;
    /**
     * Records which positions have a view attached, so fillItems never adds a second view for the
     * same position.
     */
    private SparseBooleanArray attached = new SparseBooleanArray();
    private SparseArray<Integer> positionOffsets = new SparseArray<Integer>();
    private int scrollOffset;
    private int itemSpacing;
    private float scaleFactor;

    private Context context;

    public ScrollZoomLayoutManager(Context context, int edgeSpace, RecyclerView recyclerView) {
        this.context = context;
        this.scrollOffset = 0;
        this.edgeSpace = edgeSpace;
        this.recyclerView = recyclerView;
        this.scaleFactor = MAX_SCALE;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, everything is scrapped and the offset reset; returning here also skips
        // the row setup below.
        if (itemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            scrollOffset = 0;
            return;
        }

        // Sizes are measured only when no children exist, so they are kept from the first layout
        // until all views are removed.
        if (getChildCount() == 0) {
            final View scrap = recycler.getViewForPosition(0);
            addView(scrap);
            measureChildWithMargins(scrap, 0, 0);

            itemWidth = getDecoratedMeasuredWidth(scrap);
            itemHeight = getDecoratedMeasuredHeight(scrap);
            // Item width 300, scale 1.2 and edge space 20 give 300 * 1.1 + 20 = 350 px between
            // item origins.
            itemSpacing = (int) (itemWidth * (1 + (scaleFactor - 1)/2) + edgeSpace);
            // Places item 0's left edge so that the item is centred when scrollOffset is 0.
            startOffset = (contentWidth() - itemWidth)/2;
            // NO_POSITION centres items vertically; any other initialPosition value is used
            // directly as the top coordinate.
            topOffset = (initialPosition == RecyclerView.NO_POSITION)?(contentHeight() - itemHeight)/2:initialPosition;

            detachAndScrapView(scrap, recycler);
        }

        int offsetItem = 0;
        for (int i = 0; i < itemCount(); i++) {
            // With a spacing of 350, item 3 sits at 1050; every attached flag is reset because all
            // views are scrapped just below.
            positionOffsets.put(i, offsetItem);
            attached.put(i, false);
            offsetItem += itemSpacing;
        }

        detachAndScrapAttachedViews(recycler);
        clampOffset();
        fillItems(recycler, state);
    }

    private int itemCount() {
        if (recyclerView == null || recyclerView.getAdapter() == null)
            return 0;

        if (recyclerView.getAdapter() instanceof CardAbsAdapter) {
            return ((CardAbsAdapter)(recyclerView.getAdapter())).getCardCount();
        } else {
            return getItemCount();
        }
    }

    private void fillItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Nothing is added during the pre-layout pass.
        if (state.isPreLayout()) return;

        // Walks backwards because removing a child shifts the indexes of the children after it.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View v = getChildAt(i);
            int itemPosition = getPosition(v);
            // On-screen left is offset minus scrollOffset plus startOffset; a child stays only
            // while that value lies between -itemWidth - paddingLeft and contentWidth.
            if (positionOffsets.get(itemPosition) - scrollOffset + startOffset > contentWidth()
                    || positionOffsets.get(itemPosition) - scrollOffset + startOffset < -itemWidth - getPaddingLeft()) {
                attached.put(itemPosition, false);
                removeAndRecycleView(v, recycler);
            }
        }

        for (int i = 0; i < itemCount(); i++) {
            if (positionOffsets.get(i) - scrollOffset + startOffset > contentWidth()
                    || positionOffsets.get(i) - scrollOffset + startOffset < -itemWidth - getPaddingLeft() || attached.get(i)) {
                continue;
            }

            // Each newly visible position gets a view from the recycler, placed at the shared top
            // offset and scaled by its distance from the centre.
            View itemView = recycler.getViewForPosition(i);
            measureChildWithMargins(itemView, 0, 0);
            addView(itemView);

            int xOffset = positionOffsets.get(i) - scrollOffset;
            float scale = computeScale(xOffset + startOffset);
            layoutDecorated(itemView, xOffset + startOffset, topOffset
                    , xOffset + startOffset + itemWidth, topOffset + itemHeight);
            attached.put(i, true);
            itemView.setScaleX(scale);
            itemView.setScaleY(scale);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int willScroll = dx;
        int left = scrollOffset + willScroll;
        // At offset 100, a step of -150 would reach -50, so only -100 is applied and the offset
        // lands at 0.
        if (left < 0) {
            willScroll = -scrollOffset;
        } else if (left > maxScroll()) {
            willScroll = maxScroll() - scrollOffset;
        }

        scrollOffset += willScroll;

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final float scale = computeScale(child.getLeft() - willScroll);
            // Shifts existing children in place by the applied step, rather than placing them
            // again from positionOffsets.
            layoutDecorated(child, child.getLeft() - willScroll, child.getTop(),
                    child.getRight() - willScroll, child.getBottom());
            child.setScaleX(scale);
            child.setScaleY(scale);
        }

        fillItems(recycler, state);

        // Returning the applied distance rather than dx lets RecyclerView see that an edge was
        // reached.
        return willScroll;
    }

    private float computeScale(int childLeft) {
        // The left edge at which an item is exactly centred; the gap from it drives the scale.
        int closestOffset = (contentWidth() - itemWidth)/2;
        int closerGap = Math.abs(childLeft - closestOffset);
        int scaleX = (itemWidth - closerGap) > 0 ? (itemWidth - closerGap) : 0;
        // Scale falls linearly from scaleFactor at zero gap to 1 at a gap of one item width. With
        // width 300 and factor 1.2, a gap of 0 gives 1.2, a gap of 150 gives 1.1, and a gap of 300
        // or more gives 1.0.
        return 1 + ((scaleFactor - 1) / itemWidth) * scaleX;
    }

    private int contentWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    private int contentHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    private void clampOffset() {
        if (scrollOffset < 0)
            scrollOffset = 0;

        if (scrollOffset > maxScroll())
            scrollOffset = maxScroll();
    }

    private int maxScroll() {
        // The offset at which the last item is centred: four items at spacing 350 give 1050.
        return (itemCount() - 1) * itemSpacing;
    }

    PointF scrollVectorFor(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }

        final int firstChildPos = getPosition(getChildAt(0));

        // Only the sign of the x component is set, based on the position of the child at index 0.
        final int direction = targetPosition < firstChildPos ? -1 : 1;
        return new PointF(direction, 0);
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position > getItemCount() - 1)
            return;

        // The position is bounded by the adapter's count, and the offset is set so the target is
        // centred; position 2 at spacing 350 gives 700. requestLayout then lets onLayoutChildren
        // place the views.
        final int willScroll = position * itemSpacing;
        if (willScroll == scrollOffset)
            return;

        scrollOffset = willScroll;
        clampOffset();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Delegates to a ScrollZoomSmoothScroller built with this manager and the stored context.
        LinearSmoothScroller linearSmoothScroller = new ScrollZoomSmoothScroller(this, context);
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Drops all views and returns to the start, so the next layout begins at item 0 of the new
        // adapter.
        removeAllViews();
        scrollOffset = 0;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT
                , RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public View getViewAtPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (position == getPosition(view)) {
                return view;
            }
        }
        // Falls back to the first attached child when the position has no view.
        return getChildAt(0);
    }

    public int getCurrentPosition() {
        // Rounds to the nearest item: offset 520 at spacing 350 is about 1.49, giving position 1.
        return Math.round((float) scrollOffset / itemSpacing);
    }

    public int getDistanceToSnap() {
        // Signed pixels to scroll so that item is centred; the example above gives 350 - 520 =
        // -170, a scroll back.
        return getCurrentPosition() * itemSpacing - scrollOffset;
    }

    public int getInitialPosition() {
        return initialPosition;
    }

    public void setInitialPosition(int initialPosition) {
        // Read only when item sizes are measured in onLayoutChildren, so a change takes effect at
        // the next measurement.
        this.initialPosition = initialPosition;
    }

    public float getScale() {
        return scaleFactor;
    }

    public void setScale(float scale) {
        // Spacing picks up the new value only at the next measurement in onLayoutChildren, while
        // computeScale uses it at once.
        this.scaleFactor = scale;
    }
}
