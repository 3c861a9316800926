/*
 * Click handler that routes a press on the CardFragment's view to its openMap method.
 */
package com.syletor.renyan.fragments;

import android.view.View;

class CardLikeClickListener implements View.OnClickListener {

  final CardFragment fragment;

  CardLikeClickListener(CardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.openMap();
  }
}
