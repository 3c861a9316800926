/*
 * RecyclerView scroll listener for UserViewsFragment that shows MainActivity's floating menu when
 * scrolling stops and hides it during any other scroll state.
 */
package com.syletor.renyan.fragments;

import android.support.v7.widget.RecyclerView;

import com.syletor.renyan.activities.MainActivity;

class MainScrollListener extends RecyclerView.OnScrollListener {

  final UserViewsFragment fragment;

  MainScrollListener(UserViewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // Skipped once the fragment is detached; the cast requires the host to be a MainActivity.
    if (fragment.getActivity() != null) {
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        ((MainActivity) fragment.getActivity()).showFloatingMenu();
      } else {
        ((MainActivity) fragment.getActivity()).hideFloatingMenu();
      }
    }
  }
}
