/*
 * Linear layout manager that lays out extra space beyond the visible area equal to one thumbnail
 * item width, read from the dimension resource on each call, so an adjacent item is laid out
 * before it scrolls in.
 */
package com.syletor.renyan.activities;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syletor.renyan.R;

class CardThumbLayoutManager extends LinearLayoutManager {
    final ActivityDetailActivity activity;

    CardThumbLayoutManager(ActivityDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return activity.getResources().getDimensionPixelOffset(R.dimen.card_thumb_item_width);
    }
}
