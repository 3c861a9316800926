/*
 * Logs each focus change of its view to the application's register log. It writes code "13" when
 * focus is gained and "14" when it is lost, each with the current millisecond time followed by
 * "(time)".
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.application.RyApplication;

class ResetTelFocusListener implements View.OnFocusChangeListener {
  final ResetPsdFragment fragment;

  ResetTelFocusListener(ResetPsdFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFocusChange(View view, boolean b) {
    String pos = b ? "13" : "14";
    RyApplication.getInstance().addRegisterLog(pos, System.currentTimeMillis() + "(time)");
  }
}
