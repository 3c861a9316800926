/*
 * Forwards a debounced click from the advice screen's binding to its back handler and passes the
 * clicked view along unchanged.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AdviceBackClickListener extends DebouncingOnClickListener {
  final AdviceActivity$$ViewBinder binder;
  final AdviceActivity activity;

  AdviceBackClickListener(AdviceActivity$$ViewBinder binder, AdviceActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.back(view);
  }
}
