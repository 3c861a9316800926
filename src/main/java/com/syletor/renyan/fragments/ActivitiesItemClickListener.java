/*
 * Opens the web page for a tapped activity. onItemClick reads the entry at the tapped position in
 * the fragment's normalActivities, casts it to ActivitiesEntity, and passes its activity URL and
 * name to openWebPage.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.adapter.ActivitiesAdapter2;
import com.syletor.renyan.rylogic.repositories.entities.Activities;

class ActivitiesItemClickListener implements ActivitiesAdapter2.OnActivityItemClickListener {
    final ActivitiesFragment fragment;

    ActivitiesItemClickListener(final ActivitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.openWebPage(((Activities.ActivitiesEntity) fragment.normalActivities.get(position)).getActivityUrl(), ((Activities.ActivitiesEntity) fragment.normalActivities.get(position)).getName());
    }
}
