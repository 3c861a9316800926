/*
 * Logs each focus change of its view to the application's register log. It writes code "27" when
 * focus is gained and "28" when it is lost, each with the current millisecond time followed by
 * "(time)".
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.application.RyApplication;

class RegisterPsdFocusListener implements View.OnFocusChangeListener {
  final RegisterFragment fragment;

  RegisterPsdFocusListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFocusChange(View view, boolean b) {
    String pos = b ? "27" : "28";
    RyApplication.getInstance().addRegisterLog(pos, System.currentTimeMillis() + "(time)");
  }
}
