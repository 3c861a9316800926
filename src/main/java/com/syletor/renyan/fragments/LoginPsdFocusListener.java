/*
 * Logs each focus change of its view to the application's register log. It writes code "6" when
 * focus is gained and "7" when it is lost, each with the current millisecond time followed by
 * "(time)".
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.application.RyApplication;

class LoginPsdFocusListener implements View.OnFocusChangeListener {
  final LoginFragment fragment;

  LoginPsdFocusListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFocusChange(View view, boolean b) {
    String pos = b ? "6" : "7";
    RyApplication.getInstance().addRegisterLog(pos, System.currentTimeMillis() + "(time)");
  }
}
