/*
 * Opens the web page of a tapped featured activity, passing the fragment the URL and name of the
 * entry in featuredActivities at the tapped position.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.adapter.ActivitiesAdapter;

class ActivitiesItemClickListener2 implements ActivitiesAdapter.ActivityItemClickListener {
    private final ActivitiesFragment fragment;

    ActivitiesItemClickListener2(ActivitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos) {
        fragment.openWebPage(fragment.featuredActivities.get(pos).getActivityUrl(),
                fragment.featuredActivities.get(pos).getName());
    }
}
