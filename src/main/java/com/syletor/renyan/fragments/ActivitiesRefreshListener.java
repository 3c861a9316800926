/*
 * Forwards a swipe-to-refresh gesture to ActivitiesFragment.refresh for the one fragment this
 * listener was built with.
 */
package com.syletor.renyan.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class ActivitiesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ActivitiesFragment fragment;
    ActivitiesRefreshListener(ActivitiesFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        //加载最新数据
        fragment.refresh();
    }
}
