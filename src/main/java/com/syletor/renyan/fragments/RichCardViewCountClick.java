/*
 * Sends a debounced click on its bound view to the rich card item fragment's onViewCountClick. The
 * clicked view is not passed on.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RichCardViewCountClick extends DebouncingOnClickListener {
  final RichCardItemFragment$$ViewBinder binder;
  final RichCardItemFragment fragment;

  RichCardViewCountClick(RichCardItemFragment$$ViewBinder binder, RichCardItemFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewCountClick();
  }
}
