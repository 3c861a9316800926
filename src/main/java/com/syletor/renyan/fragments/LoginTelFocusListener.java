/*
 * Logs each focus change of its view to the application's register log. It writes code "4" when
 * focus is gained and "5" when it is lost, each with the current millisecond time followed by
 * "(time)".
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.application.RyApplication;

class LoginTelFocusListener implements View.OnFocusChangeListener {
  final LoginFragment fragment;

  LoginTelFocusListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFocusChange(View view, boolean b) {
    String pos = b ? "4" : "5";
    RyApplication.getInstance().addRegisterLog(pos, System.currentTimeMillis() + "(time)");
  }
}
