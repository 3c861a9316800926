/*
 * Sets horizontal offsets only for a CardAbsAdapter; other adapters get none. The first item gets
 * edgeSpacing on its left, items before count minus 2 get spacing on their right, and the last
 * item gets edgeSpacing on its right.
 */
package com.syletor.renyan.views.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syletor.renyan.adapter.CardAbsAdapter;

public class CardSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int edgeSpacing;

    public CardSpacingDecoration(int spacing, int edgeSpacing) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //得到RecyclerView 对应的Adapter
        RecyclerView.Adapter adapter = parent.getAdapter();
        //得到当前绘制View对应的position
        int childPosition = parent.getChildLayoutPosition(view);

        // With 5 items, positions 0 to 2 get spacing on the right, 3 gets no right offset, and 4
        // gets edgeSpacing.
        if (adapter instanceof CardAbsAdapter) {
            //最左边的View添加left
            if (childPosition == 0) {
                outRect.left = edgeSpacing;
            }
            if (childPosition < adapter.getItemCount() - 2) {
                outRect.right = spacing;
            }
            if (childPosition == adapter.getItemCount() - 1) {
                outRect.right = edgeSpacing;
            }
        }
    }
}
