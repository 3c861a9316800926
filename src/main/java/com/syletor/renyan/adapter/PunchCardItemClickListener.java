/*
 * Calls onItemClick on the bound PunchCardHolder. DebouncingOnClickListener invokes doClick and
 * ignores further clicks that arrive in quick succession.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PunchCardItemClickListener extends DebouncingOnClickListener {
    final PunchCardsAdapter$PunchCardHolder$$ViewBinder binder;
    final PunchCardsAdapter.PunchCardHolder target;

    PunchCardItemClickListener(PunchCardsAdapter$PunchCardHolder$$ViewBinder viewbinder, PunchCardsAdapter.PunchCardHolder punchcardholder) {
        binder = viewbinder;
        target = punchcardholder;
    }

    @Override
    public void doClick(View view) {
        target.onItemClick();
    }
}
