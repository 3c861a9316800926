/*
 * Rx success callback for one activities page: on retcode 1 with a non-empty list it hands the
 * items to the fragment, advances page and may re-arm loading more, and it stops the spinner in
 * every case.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Activities;

import java.util.List;
import rx.functions.Action1;

class ActivitiesLoadSuccess implements Action1<Activities> {

    final ActivitiesFragment fragment;

    ActivitiesLoadSuccess(ActivitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Activities c) {
        this.handleActivities(c);
    }

    public void handleActivities(Activities c) {
        // Any other retcode, or a null or empty list, leaves page and isLoading untouched.
        if (c.getRetcode() == 1) {
            List<Activities.ActivitiesEntity> items = c.getActivities();
            if (items != null && items.size() > 0) {
                this.fragment.distributeActivities(items);
                this.fragment.page++;
                // Only a full page of exactly 20 items sets isLoading to true; 19 items leave the
                // flag as it was.
                if (items.size() == 20) { // item 数目足够多，可以尝试加载更多
                    this.fragment.isLoading = true;
                }
            }
        }
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }

}
