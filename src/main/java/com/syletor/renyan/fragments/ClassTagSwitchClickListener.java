package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.stats.StatsReporter;

class ClassTagSwitchClickListener implements View.OnClickListener {
    final ClassTagFragment fragment;

    ClassTagSwitchClickListener(final ClassTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // The click is logged first. With activities the activity page opens; otherwise the card
        // detail opens.
        StatsReporter.logClickBanner(fragment.getContext());
        if (fragment.hasActivities) {
            fragment.openActivityPage(view);
        } else {
            fragment.openCardDetail(view);
        }
    }
}
