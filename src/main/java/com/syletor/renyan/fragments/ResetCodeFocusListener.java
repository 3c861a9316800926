/*
 * Logs each focus change of its view to the application's register log. It writes code "16" when
 * focus is gained and "17" when it is lost, each with the current millisecond time followed by
 * "(time)".
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.application.RyApplication;

class ResetCodeFocusListener implements View.OnFocusChangeListener {
  final ResetPsdFragment fragment;

  ResetCodeFocusListener(ResetPsdFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFocusChange(View view, boolean b) {
    String pos = b ? "16" : "17";
    RyApplication.getInstance().addRegisterLog(pos, System.currentTimeMillis() + "(time)");
  }
}
