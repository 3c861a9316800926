/*
 * Linear layout manager for the topic thumbnails that asks RecyclerView to lay out extra space
 * beyond the viewport.
 */
package com.syletor.renyan.fragments;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syletor.renyan.R;

class TopicThumbLayoutManager extends LinearLayoutManager {

    final TopicFragment fragment;

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // The extra space is one card_thumb_item_width in pixels; the fragment must be attached,
        // since Fragment.getResources throws otherwise.
        return  this.fragment.getResources().getDimensionPixelOffset(R.dimen.card_thumb_item_width);
    }


    TopicThumbLayoutManager(TopicFragment fragment, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.fragment = fragment;
    }

}
