/*
 * Butter Knife listener for the time-choosing screen's confirm control. The debouncing base class
 * calls doClick, which forwards to onConfirmClick.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseTimeConfirmClickListener extends DebouncingOnClickListener {
  final ChooseTimeActivity$$ViewBinder binder;

  final ChooseTimeActivity activity;

  ChooseTimeConfirmClickListener(ChooseTimeActivity$$ViewBinder binder, ChooseTimeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onConfirmClick();
  }
}
