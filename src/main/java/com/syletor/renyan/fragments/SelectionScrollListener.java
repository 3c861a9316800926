package com.syletor.renyan.fragments;

import android.support.v7.widget.RecyclerView;

import com.syletor.renyan.R;

/**
 * Hides the host's floating menu (MainContentActivity's) while the strip scrolls and shows it
 * again when the strip is idle. Hosts without one (KanKanActivity) are left alone.
 */
class SelectionScrollListener extends RecyclerView.OnScrollListener {

    final DailySelectionFragment fragment;

    SelectionScrollListener(DailySelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (fragment.getActivity() == null || fragment.getActivity().findViewById(R.id.floating_menu) == null) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (!fragment.mainNavVisible) {
                fragment.showNavigation();
            }
        } else if (fragment.mainNavVisible) {
            fragment.hideNavigation();
        }
    }
}
