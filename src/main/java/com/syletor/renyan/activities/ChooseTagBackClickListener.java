/*
 * Butter Knife listener for the tag-choosing screen's back control. The debouncing base class
 * calls doClick, which forwards to onBackClick.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseTagBackClickListener extends DebouncingOnClickListener {
  final ChooseTagActivity$$ViewBinder binder;

  final ChooseTagActivity activity;

  ChooseTagBackClickListener(ChooseTagActivity$$ViewBinder binder, ChooseTagActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onBackClick();
  }
}
