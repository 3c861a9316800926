/*
 * Lays out items in one horizontal row at positions computed from fixed sizes rather than from
 * measured widths. onLayoutChildren builds the itemOffsets and itemSizes tables from itemLength,
 * spacing and startOffset, and every later step reads them. scrollOffset is the only scroll state:
 * scrollHorizontallyBy and scrollToPosition change it, and clampScrollOffset bounds it. fillItems
 * then recycles distant children and attaches missing ones, with filledFlags kept in step.
 */
package com.syletor.renyan.views;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

public class TransformLayoutManager extends RecyclerView.LayoutManager {
    /**
     * A child more than this many whole steps of itemLength + spacing from scrollOffset is
     * recycled.
     */
    private final int visibleRange = 5;

    /**
     * 期望的偏移量
     */
    private int scrollOffset;
    /**
     * 列表初始时项目的起始偏移量
     */
    private int startOffset;
    /**
     * 列表初始时项目的结束偏移量
     */
    private int endOffset;

    /**
     * True for positions that currently have an attached child. fillItems skips these, and
     * onLayoutChildren resets them all to false.
     */
    private SparseBooleanArray filledFlags = new SparseBooleanArray();

    /**
     * Start coordinate of each slot before scrollOffset is subtracted; a running sum of the slot
     * sizes.
     */
    private SparseArray<Integer> itemOffsets = new SparseArray<>();
    /**
     * Slot width per position, used as the laid-out child width instead of the measured width.
     */
    private SparseArray<Integer> itemSizes = new SparseArray<>();
    private int itemWidth;
    private int itemHeight;

    private int itemLength;

    private int spacing;

    public TransformLayoutManager(int startOffset, int endOffset, int space, int itemLength) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.spacing = space;
        this.itemLength = itemLength;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // Scrapping leaves no attached children, so the first item is measured on every layout
        // pass; its height becomes the height of every child.
        if (getChildCount() == 0) {
            //子view为0时，创建子view
            View scrapView = recycler.getViewForPosition(0);
            addView(scrapView);
            measureChildWithMargins(scrapView, 0, 0); //测量
            itemWidth = getDecoratedMeasuredWidth(scrapView);
            itemHeight = getDecoratedMeasuredHeight(scrapView);
            detachAndScrapView(scrapView, recycler);
        }
        int totalWidth = 0;
        // With itemLength 100, spacing 10, startOffset 20 and four items, this gives offsets 0,
        // 130, 240, 350 and sizes 130, 110, 120, 110. The second-to-last size uses startOffset,
        // but the running total still adds spacing.
        for (int i = 0; i < getItemCount(); i++) {
            filledFlags.put(i, false);
            itemOffsets.put(i, totalWidth);
            if (i == 0) {
                totalWidth += itemLength + spacing + startOffset;
                itemSizes.put(i, itemLength + spacing + startOffset);
            } else if (i == getItemCount() - 2) {
                itemSizes.put(i, itemLength + startOffset);
                totalWidth += itemLength + spacing;
            } else {
                itemSizes.put(i, itemLength + spacing);
                totalWidth += itemLength + spacing;
            }
        }
        // Runs after the loop because getMaxScrollOffset reads the new offsets.
        clampScrollOffset();
        fillItems(recycler, state);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        //滑动调整
        int oldOffset = scrollOffset;
        scrollOffset = scrollOffset + dy;
        clampScrollOffset();
        // Moves the attached children to their slot start minus the new offset, before fillItems
        // recycles and adds children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int selfPosition = getPosition(child);
            int startX = itemOffsets.get(selfPosition) - scrollOffset;
            layoutDecorated(child, startX, 0, startX + itemSizes.get(selfPosition), 0 + itemHeight);
        }
        fillItems(recycler, state);
        // Returns the delta actually applied, so at either end RecyclerView sees less consumed
        // than it asked for.
        return scrollOffset - oldOffset;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position > getItemCount() - 1)
            return;
        // Before the first layout there is no table entry, so the offset is estimated as position
        // × (itemLength + spacing). Otherwise it is the slot start minus startOffset, except for
        // slot 0, which already includes startOffset.
        if (itemOffsets.get(position) == null)
            scrollOffset = position * (itemLength + spacing);
        else if (position == 0)
            scrollOffset = itemOffsets.get(position);
        else
            scrollOffset = itemOffsets.get(position) - startOffset;
        requestLayout();
    }


    /**
     * 获取滚动偏移量
     */
    public int getDistanceToCenter() {
        int centerItemIndex = getCenterItemIndex();
        // With the example tables and scrollOffset 100, the center index is 1, giving 130 − 20 −
        // 100 = 10: the gap to the offset scrollToPosition would use for that item.
        return itemOffsets.get(centerItemIndex) - startOffset - scrollOffset;
    }

    private void fillItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) return;
        //回收超出范围的child
        for (int i = getChildCount() - 1; i >= 0; i--) {
            // Walks backwards because removing a child shifts the indices of the children after
            // it.
            View child = getChildAt(i);
            int selfPosition = getPosition(child);
            if (isItemOutOfRange(selfPosition)) {
                filledFlags.put(selfPosition, false);
                removeAndRecycleView(child, recycler);
            }
        }
        //为空的位置填充上当前可视范围的child
        for (int i = 0; i < getItemCount(); i++) {
            // Tests every adapter position, so the cost grows with the item count, not just the
            // visible items.
            if (!isItemOutOfRange(i)) {
                if (filledFlags.get(i)) {
                    continue;
                }
                View scrapView = recycler.getViewForPosition(i);
                measureChildWithMargins(scrapView, 0, 0);
                addView(scrapView);
                int startX = itemOffsets.get(i) - scrollOffset;
                layoutDecorated(scrapView, startX, 0, startX + itemSizes.get(i), 0 + itemHeight);
                filledFlags.put(i, true);
            }
        }
    }

    /**
     * find first visible child by item position
     */
    public View findChildByItemIndex(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (position == getPosition(v)) {
                return v;
            }
        }
        return getChildAt(0);
    }

    /**
     * currentIndex selected
     */
    public int getCenterItemIndex() {
        // With the example tables, scrollOffset 0 gives a probe of 80, inside slot 0 (0–130);
        // scrollOffset 220 gives 300, inside slot 2 (240–360).
        int centerX = scrollOffset + itemLength / 2 + startOffset + 10;
        for (int i = 0; i < getItemCount(); i++) {
            if (centerX >= itemOffsets.get(i) && centerX <= itemOffsets.get(i) + itemSizes.get(i)) {
                return i;
            }
        }
        // A probe past every slot resolves to the last item.
        return getItemCount() - 1;
    }


    private void clampScrollOffset() {
        //防止越界
        if (scrollOffset < 0) {
            scrollOffset = 0;
        } else if (scrollOffset > getMaxScrollOffset()) {
            scrollOffset = getMaxScrollOffset();
        }
    }

    private int getMaxScrollOffset() {
        // Fewer than two items cannot scroll, and two items allow startOffset. Otherwise the limit
        // is the second-to-last slot start minus startOffset: 240 − 20 = 220 in the example.
        if (getItemCount() < 2)
            return 0;
        if (getItemCount() == 2)
            return startOffset;
        else
            return itemOffsets.get(getItemCount() - 2) - startOffset;
    }

    private boolean isItemOutOfRange(int selfPosition) {
        int visibleSize = itemLength + spacing;
        int positionOffset = itemOffsets.get(selfPosition);
        int childDistance = Math.abs(scrollOffset - positionOffset);
        // Uses integer division: with a step of 110, a distance of 659 gives 5 and the child
        // stays, while 660 gives 6 and it is recycled.
        return (int) (childDistance / visibleSize) > visibleRange;
    }
}
