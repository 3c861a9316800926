/*
 * Butter Knife listener for the time-choosing screen's back control. The debouncing base class
 * calls doClick, which forwards to the activity's onBack.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseTimeBackClickListener extends DebouncingOnClickListener {
  final ChooseTimeActivity$$ViewBinder binder;

  final ChooseTimeActivity activity;

  ChooseTimeBackClickListener(ChooseTimeActivity$$ViewBinder binder, ChooseTimeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onBack();
  }
}
