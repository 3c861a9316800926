/*
 * Linear layout manager for the album cards list that asks RecyclerView to lay out extra space
 * beyond the visible area.
 */
package com.syletor.renyan.activities;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syletor.renyan.R;

class AlbumCardsLinearLayoutManager extends LinearLayoutManager {

    final AlbumCardsActivity activity;

    AlbumCardsLinearLayoutManager(AlbumCardsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // The extra space is one card thumbnail width; getDimensionPixelOffset truncates the
        // dimension to whole pixels.
        return activity.getResources().getDimensionPixelOffset(R.dimen.card_thumb_item_width);
    }
}
