/*
 * Click handler that forwards a clicked view to UserViewsFragment.onCardClick.
 */
package com.syletor.renyan.fragments;

import android.view.View;

class ViewsClickListener implements View.OnClickListener {

  final UserViewsFragment fragment;

  ViewsClickListener(UserViewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.onCardClick(v);
  }
}
