/*
 * Logs each focus change of its view to the application's register log. It writes code "25" when
 * focus is gained and "26" when it is lost, each with the current millisecond time followed by
 * "(time)".
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.application.RyApplication;

class RegisterCodeFocusListener implements View.OnFocusChangeListener {
  final RegisterFragment fragment;

  RegisterCodeFocusListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFocusChange(View view, boolean b) {
    String pos = b ? "25" : "26";
    RyApplication.getInstance().addRegisterLog(pos, System.currentTimeMillis() + "(time)");
  }
}
