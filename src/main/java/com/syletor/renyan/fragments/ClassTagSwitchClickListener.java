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
        // The click is logged first. With a pending load the switch is handled; otherwise the new
        // tag opens.
        StatsReporter.logClickBanner(fragment.getContext());
        if (fragment.hasPendingLoad) {
            fragment.openActivityPage(view);
        } else {
            fragment.openCardDetail(view);
        }
    }
}
