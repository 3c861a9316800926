/*
 * A LinearLayoutManager that asks RecyclerView to lay out extra space equal to one thumbnail
 * width, read from the fragment's resources on each call.
 */
package com.syletor.renyan.fragments;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syletor.renyan.R;

/**
 * DailySelectionFragment's strip: lays out one thumbnail width beyond the viewport, as
 * TopicThumbLayoutManager does.
 */
class SelectionLayoutManager extends LinearLayoutManager {

    final DailySelectionFragment fragment;

    SelectionLayoutManager(DailySelectionFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // Pixel size of the dimen; for example, 96 dp at density 2.0 gives 192 px of extra layout
        // space.
        return fragment.getResources().getDimensionPixelOffset(R.dimen.card_thumb_item_width);
    }
}
