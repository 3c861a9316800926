/*
 * Span sizes for PunchTagDetailActivity's grid: position 0 returns 2 and every other position
 * returns 1; for example, position 3 gets 1.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.GridLayoutManager;

class PunchTagSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final PunchTagDetailActivity activity;

    PunchTagSpanSizeLookup(PunchTagDetailActivity activity) {
        this.activity = activity;
    }

    // The first item spans both columns
    @Override
    public int getSpanSize(int position) {
        return position == 0 ? 2 : 1;
    }
}
