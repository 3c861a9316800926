/*
 * Handles the first page of the likes list: it swaps the progress indicator for the refresh
 * layout, then on retcode 1 appends the loaded entries and refreshes the adapter, or shows a toast
 * when the list is empty or the request failed.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Favors;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;
import rx.functions.Action1;

class FavorsLoadCallback implements Action1 {
    final FavorsActivity activity;

    FavorsLoadCallback(FavorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object result) {
        handleLoadResult((Favors) result);
    }

    public void handleLoadResult(Favors favors) {
        // The progress view is hidden before the retcode check, so it goes away on every response.
        activity.mProgress.setVisibility(View.GONE);
        activity.mRefreshLayout.setVisibility(View.VISIBLE);
        if (favors.getRetcode() == 1) {
            List<Favors.FavourListsEntity> loaded = favors.getFavourWrappers();
            if (loaded != null && loaded.size() > 0) {
                activity.favors.addAll(loaded);
                activity.mFavorsView.setVisibility(View.VISIBLE);
                if (loaded.size() < 0)
                    activity.adapter.setNoMoreData(true);
                activity.adapter.notifyChanged();
            } else {
                ToastUtils.showShortToast("暂无点赞");
            }
        } else {
            ToastUtils.showShortToast(favors.getMsg());
        }
    }
}
