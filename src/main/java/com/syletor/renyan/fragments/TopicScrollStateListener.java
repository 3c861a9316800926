package com.syletor.renyan.fragments;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syletor.renyan.R;

class TopicScrollStateListener extends RecyclerView.OnScrollListener {

    final TopicFragment fragment;

    TopicScrollStateListener(TopicFragment fragment) {
        super();
        this.fragment = fragment;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        Activity activity = this.fragment.getActivity();
        // A null result skips the menu toggle; each host (MainActivity, MainContentActivity) has a
        // floating_menu. The menu shows only while idle.
        if (activity != null) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                activity.findViewById(R.id.floating_menu).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.floating_menu).setVisibility(View.GONE);
            }
        }
    }
}
