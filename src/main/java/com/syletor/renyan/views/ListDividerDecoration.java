/*
 * Draws dividers between RecyclerView items. getItemOffsets reserves dividerSize pixels after each
 * item: below it for VERTICAL, to its right otherwise. onDraw then paints a filled rect into that
 * gap for every attached child, spanning the parent's padded width or height. Orientation, size
 * and color are fixed at construction.
 */
package com.syletor.renyan.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.syletor.renyan.R;

/**
 * recycler view 的分割线样式
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private int orientation = OrientationHelper.HORIZONTAL;
    private Paint dividerPaint;
    private int dividerSize = 1;

    /**
     * Keeps HORIZONTAL orientation and a size of 1 raw pixel, and sets no color, so the paint
     * keeps its default.
     */
    public ListDividerDecoration() {
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * recycler view 分割线
     *
     * @param context     上下文对象
     * @param orientation 布局方向，水平或垂直
     */
    public ListDividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Only VERTICAL and HORIZONTAL are accepted; any other value throws before a paint is
        // created.
        if (this.orientation != OrientationHelper.VERTICAL && this.orientation != OrientationHelper.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        // Both arguments are 1 here, which TypedValue reads as one dip, so the divider becomes one
        // density-scaled pixel truncated to int (3 px at density 3).
        dividerSize = (int) TypedValue.applyDimension(dividerSize, 1, context.getResources().getDisplayMetrics());
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(context.getResources().getColor(R.color.indicator_grey));
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the gap, including the last one, so a divider is drawn after the final
        // item too.
        if (orientation == OrientationHelper.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == OrientationHelper.VERTICAL) {
            drawVerticalDividers(c, parent);
        } else {
            drawHorizontalDividers(c, parent);
        }
    }

    /**
     * 绘制水平分割线
     */
    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin, which is where the decoration inset
            // reserved by getItemOffsets lies.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    /**
     * 绘制垂直分割线
     */
    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same placement as the vertical case, but after the right margin, spanning the padded
            // height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
