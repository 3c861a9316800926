/*
 * Gives each item half the requested inset on every side and pads the RecyclerView by that same
 * half, so outer and inner gaps both equal the full inset. The first two adapter positions use
 * firstRowTop as their top offset instead.
 */
package com.syletor.renyan.views.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridInsetDecoration extends RecyclerView.ItemDecoration {
    private int inset;
    private int firstRowTop;

    public GridInsetDecoration(int inset,int firstRowTop) {
        // Integer division, so 15 becomes 7.
        this.inset = inset / 2;
        this.firstRowTop = firstRowTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Runs on every item query; the check limits setPadding to when the left padding differs,
        // and turning clipping off lets items scroll through the padded edge.
        if (parent.getPaddingLeft() != inset) {
            parent.setPadding(inset, inset, inset, inset);
            parent.setClipToPadding(false);
        }

        outRect.top = inset;
        outRect.bottom = inset;
        outRect.left = inset;
        outRect.right = inset;
        int position = parent.getChildAdapterPosition(view);
        // Positions 0 and 1 make up the first row only in a two-column layout.
        if (position == 0 || position == 1) {
            outRect.top = firstRowTop;
        }
    }
}
