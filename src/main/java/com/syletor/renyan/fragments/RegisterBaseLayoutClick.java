/*
 * Sends a debounced click on its bound view to the register fragment's clickBaseLayout, passing
 * the clicked view. The base class calls doClick for each click it accepts.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterBaseLayoutClick extends DebouncingOnClickListener {
  final RegisterFragment$$ViewBinder binder;
  final RegisterFragment fragment;

  RegisterBaseLayoutClick(RegisterFragment$$ViewBinder binder, RegisterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.clickBaseLayout(view);
  }
}
