/*
 * Fling-up listener for a GestureFrameLayout that opens the CardFragment's comments when the user
 * flings upward.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.views.GestureFrameLayout;

class CardSwipeListener implements GestureFrameLayout.OnFlingUpListener {

  final CardFragment fragment;

  CardSwipeListener(CardFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFlingUp() {
    fragment.openComments();
  }
}
