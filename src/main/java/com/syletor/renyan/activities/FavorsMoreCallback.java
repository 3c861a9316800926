/*
 * Applies a load-more page of likes: it clears the adapter's loading state, appends any returned
 * entries, marks the end of data when the page is short, empty or failed, and refreshes the
 * adapter.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Favors;

import java.util.List;
import rx.functions.Action1;

class FavorsMoreCallback implements Action1 {
    final FavorsActivity activity;

    FavorsMoreCallback(FavorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object favors) {
        handleMoreResult((Favors) favors);
    }

    public void handleMoreResult(Favors favors) {
        activity.adapter.setLoading(false);
        if (favors.getRetcode() == 1) {
            List<Favors.FavourListsEntity> favorList = favors.getFavourWrappers();
            if (favorList != null && favorList.size() > 0) {
                activity.favors.addAll(favorList);
                // A page under 10 entries counts as the last; for example 7 results are appended
                // and set no-more-data, while 10 leave paging open.
                if (favorList.size() < 10)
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
