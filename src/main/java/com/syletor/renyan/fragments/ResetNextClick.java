/*
 * Forwards any click on its view to the reset-password fragment's resetPassword.
 */
package com.syletor.renyan.fragments;

import android.view.View;

class ResetNextClick implements View.OnClickListener {
  final ResetPsdFragment fragment;

  ResetNextClick(ResetPsdFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.resetPassword();
  }
}
