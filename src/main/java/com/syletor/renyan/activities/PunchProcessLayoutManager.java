/*
 * LinearLayoutManager for PunchProcessActivity that lays out extra space, one
 * card_thumb_item_width in pixels, beyond the visible area, so items just off screen are ready
 * before they scroll in.
 */
package com.syletor.renyan.activities;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syletor.renyan.R;

class PunchProcessLayoutManager extends LinearLayoutManager {

    final PunchProcessActivity activity;


    PunchProcessLayoutManager(PunchProcessActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return activity.getResources().getDimensionPixelOffset(R.dimen.card_thumb_item_width);
    }
}
