/*
 * Starts the next activities load when the list is scrolled to its bottom. Loading begins only
 * while fragment.isLoading is true and at least one of the featured or normal activity lists
 * already holds items.
 */
package com.syletor.renyan.fragments;

import android.widget.AbsListView;

class ActivitiesScrollListener implements AbsListView.OnScrollListener {
  final ActivitiesFragment fragment;

  ActivitiesScrollListener(ActivitiesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(AbsListView absListView, int i) {

  }

  @Override
  public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    // The bottom is reached when first plus visible equals total, for example 10 + 5 == 15.
    if (firstVisibleItem + visibleItemCount == totalItemCount) {
      if (!fragment.isLoading) return;
      if ((fragment.featuredActivities.size() > 0)
          || (fragment.normalActivities.size() > 0)) {
        // Cleared before loadActivities, so further scroll callbacks at the bottom return early
        // until the flag is set true again.
        fragment.isLoading = false;
        fragment.loadActivities();
      }
    }
  }
}
