/*
 * Declares a RecyclerView layout manager whose default layout params are null.
 */
package com.syletor.renyan.views;

import android.support.v7.widget.RecyclerView;

public class RotateLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return null;
    }
}
