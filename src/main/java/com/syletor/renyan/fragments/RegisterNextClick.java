/*
 * Forwards any click on its view to the register fragment's register, whichever view was clicked.
 */
package com.syletor.renyan.fragments;

import android.view.View;

class RegisterNextClick implements View.OnClickListener {
  final RegisterFragment fragment;

  RegisterNextClick(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.register();
  }
}
