/*
 * Position 0 gets spacing on its top, left and right. After that, odd positions get full spacing
 * on the left and half on the right, and even ones the reverse. With spacing 20, two neighbours
 * leave 10 + 10 between them and 20 at the outer edges; every item gets spacing below.
 */
package com.syletor.renyan.views.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //得到当前绘制View对应的position
        int childPosition = parent.getChildAdapterPosition(view);
        if (childPosition == 0) {
            outRect.top = spacing;
            outRect.left = spacing;
            outRect.right = spacing;
        } else {
            outRect.top = 0;
            if (childPosition % 2 == 0) {
                outRect.left = spacing / 2;
                outRect.right = spacing;
            } else {
                outRect.left = spacing;
                outRect.right = spacing / 2;
            }
        }
        outRect.bottom = spacing;
    }
}
