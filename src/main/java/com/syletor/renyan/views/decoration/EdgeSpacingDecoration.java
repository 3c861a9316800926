/*
 * Gives every item spacing on its right and the first adapter item spacing on its left as well, so
 * a horizontal row has equal gaps between items and at both ends.
 */
package com.syletor.renyan.views.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public EdgeSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //得到当前绘制View对应的position
        int childPosition = parent.getChildAdapterPosition(view);

        //最左边的View添加left
        if (childPosition == 0) {
            outRect.left = spacing;
        }
        outRect.right = spacing;
    }
}
