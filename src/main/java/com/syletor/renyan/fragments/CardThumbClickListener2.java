/*
 * Adapter item click listener that forwards the clicked thumbnail view and its position to
 * UserViewsFragment.startCardDetail.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.adapter.CardThumbAdapter;

class CardThumbClickListener2 implements CardThumbAdapter.OnItemClickListener {

  final UserViewsFragment fragment;

  CardThumbClickListener2(UserViewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, int position) {
    fragment.startCardDetail(view, position);
  }
}
