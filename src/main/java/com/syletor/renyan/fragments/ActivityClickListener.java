/*
 * Opens the first featured activity when the view is clicked, passing that entry's URL and name to
 * the fragment's openWebPage; with an empty featured list the click does nothing.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Activities;

class ActivityClickListener implements View.OnClickListener {
    final ActivitiesFragment fragment;

    ActivityClickListener(ActivitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.featuredActivities.size() > 0) {
            fragment.openWebPage(
                    ((Activities.ActivitiesEntity) fragment.featuredActivities.get(0)).getActivityUrl(),
                    ((Activities.ActivitiesEntity) fragment.featuredActivities.get(0)).getName());
        }
    }
}
