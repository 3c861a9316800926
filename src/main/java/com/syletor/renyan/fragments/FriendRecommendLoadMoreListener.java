/*
 * Passes each load-more callback from ProgressAdapter straight to FriendRecommendFragment.loadMore
 * and keeps no paging state of its own.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.adapter.ProgressAdapter;

class FriendRecommendLoadMoreListener implements ProgressAdapter.ProgressLoadListener {

    final FriendRecommendFragment fragment;

    FriendRecommendLoadMoreListener(FriendRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadMore();
    }
}
