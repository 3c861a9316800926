/*
 * Click handler that routes a press on the CardFragment's view to its openComments method.
 */
package com.syletor.renyan.fragments;

import android.view.View;

class CardRefreshClickListener implements View.OnClickListener {

  final CardFragment fragment;

  CardRefreshClickListener(CardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.openComments();
  }
}
