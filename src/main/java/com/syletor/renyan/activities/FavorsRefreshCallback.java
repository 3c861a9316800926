/*
 * Applies a pull-to-refresh result to the likes list: it stops the refresh spinner, replaces the
 * list on a non-empty success, and flags the end of data when the page is shorter than pageSize,
 * empty or failed.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Favors;

import java.util.List;
import rx.functions.Action1;

class FavorsRefreshCallback implements Action1 {
    final FavorsActivity activity;
    final int pageSize;

    FavorsRefreshCallback(FavorsActivity activity, int pageSize) {
        this.activity = activity;
        this.pageSize = pageSize;
    }

    @Override
    public void call(Object favors) {
        handleRefreshResult((Favors) favors);
    }

    public void handleRefreshResult(Favors favors) {
        activity.mRefreshLayout.setRefreshing(false);
        if (favors.getRetcode() == 1) {
            List<Favors.FavourListsEntity> favorList = favors.getFavourWrappers();
            if (favorList != null && favorList.size() > 0) {
                // The old list is cleared only when new entries arrive, so an empty or failed
                // refresh leaves the shown likes in place.
                activity.favors.clear();
                activity.favors.addAll(favorList);
                if (favorList.size() < pageSize)
                    activity.adapter.setNoMoreData(true);
            } else {
                activity.adapter.setNoMoreData(true);
            }
        } else {
            activity.adapter.setNoMoreData(true);
        }
        activity.adapter.notifyChanged();
    }
}
