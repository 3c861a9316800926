/*
 * Reserves a gap under every child of a vertical linear list and paints a line of the same height
 * into it; for any other layout manager it reserves and draws nothing.
 */
package com.syletor.renyan.views.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin grey line under each row while the list is laid out as a vertical LinearLayoutManager
 * list; other layouts (the album circle, the zooming card strip) get no divider.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration() {
        paint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
        paint.setStyle(Paint.Style.FILL);
    }

    private static boolean isVerticalList(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    private static int dividerHeight(RecyclerView parent) {
        // Density truncated but at least 1 px: 1.5 gives 1, 2.75 gives 2.
        return Math.max(1, (int) parent.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isVerticalList(parent)) {
            // The gap must match the height onDraw paints, or the line overlaps the next row.
            outRect.set(0, 0, 0, dividerHeight(parent));
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!isVerticalList(parent)) {
            return;
        }
        int left = parent.getPaddingLeft();
        // The line spans the list's width inside its horizontal padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Starts below the row's bottom margin, inside the gap reserved by getItemOffsets.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight(parent), paint);
        }
    }
}
