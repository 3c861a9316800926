/*
 * On a tap, opens the card at that position through DailyCardOpener with the zoom animation, then
 * reports the click to StatsReporter using the fragment's context.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.activities.CardDetailActivity;
import com.syletor.renyan.adapter.CardThumbAdapter;
import com.syletor.renyan.stats.StatsReporter;

/**
 * A thumbnail in DailySelectionFragment's strip.
 */
class ThumbClickCallback implements CardThumbAdapter.OnItemClickListener {

    final DailySelectionFragment fragment;

    ThumbClickCallback(DailySelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int pos) {
        DailyCardOpener.open(fragment, v, pos, CardDetailActivity.ANIM_TYPE_ZOOM);
        StatsReporter.logClickDailyContent(fragment.getContext());
    }
}
