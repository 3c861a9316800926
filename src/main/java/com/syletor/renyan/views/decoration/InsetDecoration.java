/*
 * Gives each item half the inset on every side and pads the RecyclerView by the same half, so gaps
 * between items and at the list edges all equal the full inset (16 gives 8 + 8).
 */
package com.syletor.renyan.views.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class InsetDecoration extends RecyclerView.ItemDecoration {
    private int inset;

    public InsetDecoration(int inset) {
        this.inset = inset / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Called for every item, so the check limits setPadding to when the left padding differs;
        // clipToPadding false lets items scroll through the padded edge.
        if (parent.getPaddingLeft() != inset) {
            parent.setPadding(inset, inset, inset, inset);
            parent.setClipToPadding(false);
        }

        outRect.top = inset;
        outRect.bottom = inset;
        outRect.left = inset;
        outRect.right = inset;
    }
}
