/*
 * Sends a debounced click on its bound view to the reset-password fragment's clickBaseLayout,
 * passing the clicked view. The base class calls doClick for each click it accepts.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetBaseLayoutClick extends DebouncingOnClickListener {
  final ResetPsdFragment$$ViewBinder binder;
  final ResetPsdFragment fragment;

  ResetBaseLayoutClick(ResetPsdFragment$$ViewBinder binder, ResetPsdFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.clickBaseLayout(view);
  }
}
