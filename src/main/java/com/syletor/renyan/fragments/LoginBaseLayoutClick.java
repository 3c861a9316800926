/*
 * Sends a debounced click on its bound view to the login fragment's clickBaseLayout, passing the
 * clicked view. The base class invokes doClick for each click it accepts.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginBaseLayoutClick extends DebouncingOnClickListener {
  final LoginFragment$$ViewBinder binder;
  final LoginFragment fragment;

  LoginBaseLayoutClick(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.clickBaseLayout(view);
  }
}
