package com.syletor.renyan.fragments;

import android.support.v7.widget.RecyclerView;

import com.syletor.renyan.activities.MainActivity;

class ClassTagScrollListener extends RecyclerView.OnScrollListener {
    private final ClassTagFragment fragment;

    ClassTagScrollListener(ClassTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // getActivity is null once the fragment is detached. The cast requires the host to be
        // MainActivity.
        if (fragment.getActivity() != null) {
            // The floating menu shows only when scrolling is idle and hides while the list is
            // dragged or settling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ((MainActivity) fragment.getActivity()).showFloatingMenu();
            } else {
                ((MainActivity) fragment.getActivity()).hideFloatingMenu();
            }
        }
    }
}
