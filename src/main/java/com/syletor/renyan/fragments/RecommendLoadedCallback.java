/*
 * Appends a page of recommended friends and updates the adapter's loading state. Load-more is
 * marked finished on a non-1 retcode, on a null or empty list, or on a short page. The first load
 * also swaps the progress view for the list. page advances after every delivered response.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.FriendRecommend;

import java.util.List;
import rx.functions.Action1;

class RecommendLoadedCallback implements Action1 {
    final FriendRecommendFragment fragment;

    RecommendLoadedCallback(FriendRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object event) {
        this.onRecommendLoaded((FriendRecommend) event);
    }

    public void onRecommendLoaded(FriendRecommend recommend) {
        fragment.adapter.setLoading(false);
        if (recommend.getRetcode() == 1) {
            List<FriendRecommend.FriendEntity> users = recommend.getUsers();
            if (users != null && users.size() > 0) {
                fragment.friends.addAll(users);
                // A page of fewer than 10 users counts as the last one: 7 users are added and
                // load-more ends, while 10 leaves it open.
                if (users.size() < 10) {
                    fragment.adapter.setLoadMoreEnd(true);
                }
            } else {
                fragment.adapter.setLoadMoreEnd(true);
            }
        } else {
            fragment.adapter.setLoadMoreEnd(true);
        }

        fragment.adapter.refresh();
        if (fragment.mProgress.getVisibility() == View.VISIBLE) {
            fragment.mProgress.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
        fragment.page++;
    }
}
