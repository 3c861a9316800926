/*
 * Forwards any click on its view to the login fragment's submitLogin, whichever view was clicked.
 */
package com.syletor.renyan.fragments;

import android.view.View;

class LoginSubmitClickListener implements View.OnClickListener {
  final LoginFragment fragment;

  LoginSubmitClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.submitLogin();
  }
}
