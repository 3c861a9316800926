/*
 * Butter Knife listener for the tag-choosing screen's finish control. The debouncing base class
 * calls doClick, which forwards to onFinishClick.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseTagFinishClickListener extends DebouncingOnClickListener {
  final ChooseTagActivity$$ViewBinder binder;

  final ChooseTagActivity activity;

  ChooseTagFinishClickListener(ChooseTagActivity$$ViewBinder binder, ChooseTagActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onFinishClick();
  }
}
