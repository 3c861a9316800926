/*
 * Forwards a debounced click on the long-content editor's video button to getVideoFromCamera. The
 * clicked view is ignored, and the base class filters out rapid repeat clicks.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateLongVideoClickListener extends DebouncingOnClickListener {
  final CreateLongContentActivity$$ViewBinder binder;
  final CreateLongContentActivity activity;

  CreateLongVideoClickListener(CreateLongContentActivity$$ViewBinder binder, CreateLongContentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.getVideoFromCamera();
  }
}
