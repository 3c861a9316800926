/*
 * Adds vertical spacing above items. With a ProgressAdapter, neither the first nor the last item
 * gets it; with any other adapter, every item but the first does.
 */
package com.syletor.renyan.views.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syletor.renyan.adapter.ProgressAdapter;

public class ProgressDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public ProgressDecoration(int spacing) {
        this.spacing = spacing;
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

        if (adapter instanceof ProgressAdapter) {
            // With 4 items, positions 1 and 2 get spacing on top, while 0 and 3 get none.
            if (childPosition != 0 && childPosition != adapter.getItemCount() - 1) {
                outRect.top = spacing;
            }
        } else {
            if (childPosition != 0) {
                outRect.top = spacing;
            }
        }
    }
}
