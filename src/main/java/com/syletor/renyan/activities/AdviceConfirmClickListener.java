/*
 * Forwards a debounced click on the advice screen's confirm control to onConfirm. The clicked view
 * is not passed on, and rapid repeat clicks are filtered by the base class.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AdviceConfirmClickListener extends DebouncingOnClickListener {
  final AdviceActivity$$ViewBinder binder;
  final AdviceActivity activity;

  AdviceConfirmClickListener(AdviceActivity$$ViewBinder binder, AdviceActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onConfirm();
  }
}
