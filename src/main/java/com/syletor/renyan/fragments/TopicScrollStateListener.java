package com.syletor.renyan.fragments;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.syletor.renyan.activities.MainActivity;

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
        // A null result skips the menu toggle; otherwise the cast requires the host to be
        // MainActivity. The menu shows only while idle.
        if (activity != null) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ((MainActivity) activity).showFloatingMenu();
            } else {
                ((MainActivity) activity).hideFloatingMenu();
            }
        }
    }
}
