/*
 * ButterKnife debounced click listener, holding the view binder and fragment, whose doClick routes
 * the share button press to the fragment's onClickShare.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardItemShareClickListener extends DebouncingOnClickListener {

  /**
   * Kept from the binder that created this listener.
   */
  final CardItemFragment$$ViewBinder binder;
  final CardItemFragment fragment;

  CardItemShareClickListener(CardItemFragment$$ViewBinder binder, CardItemFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickShare();
  }
}
