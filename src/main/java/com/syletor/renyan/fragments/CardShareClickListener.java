/*
 * Click handler that routes a press on the CardFragment's view to its openMap method.
 */
package com.syletor.renyan.fragments;

import android.view.View;

class CardShareClickListener implements View.OnClickListener {

  final CardFragment fragment;

  CardShareClickListener(CardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.openMap();
  }
}
