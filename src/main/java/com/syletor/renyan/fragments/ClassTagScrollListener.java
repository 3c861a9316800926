/*
 * Shows the host activity's floating menu while the list is idle and hides it during drag or
 * settle scrolling.
 */
package com.syletor.renyan.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syletor.renyan.R;

class ClassTagScrollListener extends RecyclerView.OnScrollListener {
    private final ClassTagFragment fragment;

    ClassTagScrollListener(ClassTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // getActivity is null once the fragment is detached. Each host (MainActivity,
        // MainContentActivity) has a floating_menu.
        if (fragment.getActivity() != null) {
            // Only SCROLL_STATE_IDLE shows the menu. DRAGGING and SETTLING both fall into the else
            // branch and set GONE, so a fling keeps the menu hidden until it stops.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                fragment.getActivity().findViewById(R.id.floating_menu).setVisibility(View.VISIBLE);
            } else {
                fragment.getActivity().findViewById(R.id.floating_menu).setVisibility(View.GONE);
            }
        }
    }
}
