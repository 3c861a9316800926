/*
 * Adds horizontal gaps between RecyclerView items. With a CardAbsAdapter, the first item also gets
 * edgeSpacing on its left, and the item at count minus 2 gets edgeSpacing on its right. With any
 * other adapter, every item but the last gets spacing on its right.
 */
package com.syletor.renyan.views.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syletor.renyan.adapter.CardAbsAdapter;

public class CardDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int edgeSpacing;

    /**
     * edgeSpacing stays 0 with this constructor, so the edge offsets are zero.
     */
    public CardDecoration(int spacing) {
        this.spacing = spacing;
    }

    public CardDecoration(int spacing, int edgeSpacing) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    /**
     * Only read in getItemOffsets, so items already laid out keep their offsets until the next
     * layout.
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //得到RecyclerView 对应的Adapter
        RecyclerView.Adapter adapter = parent.getAdapter();
        //得到当前绘制View对应的position
        int childPosition = parent.getChildLayoutPosition(view);

        // With 5 items, positions 0 to 2 get spacing on the right, 3 gets edgeSpacing, 4 gets no
        // right offset, and 0 also gets edgeSpacing on the left.
        if (adapter instanceof CardAbsAdapter) {
            //最左边的View添加left
            if (childPosition == 0) {
                outRect.left = edgeSpacing;
            } else if (childPosition == adapter.getItemCount() - 2) {
                outRect.right = edgeSpacing;
            }
            if (childPosition < adapter.getItemCount() - 2) {
                outRect.right = spacing;
            }
        } else {
            if (childPosition < adapter.getItemCount() - 1) {
                outRect.right = spacing;
            }
        }
    }
}
