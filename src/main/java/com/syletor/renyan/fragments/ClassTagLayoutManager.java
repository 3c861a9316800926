/*
 * Lays out a RecyclerView linearly and asks for extra layout space equal to one card thumbnail
 * width, which is read from resources through the fragment on every call.
 */
package com.syletor.renyan.fragments;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syletor.renyan.R;

// 额外预留一个卡片缩略图宽度的布局空间，提前布局屏幕外的项目
class ClassTagLayoutManager extends LinearLayoutManager {
    private ClassTagFragment fragment;

    ClassTagLayoutManager(ClassTagFragment fragment, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.fragment = fragment;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // The fragment must be attached when this runs, because getResources needs its host
        // context.
        return fragment.getResources().getDimensionPixelOffset(R.dimen.card_thumb_item_width);
    }
}
