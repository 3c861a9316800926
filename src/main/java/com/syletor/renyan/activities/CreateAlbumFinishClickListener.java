/*
 * Forwards a debounced click on the album creation screen's finish control to its onFinishClick;
 * the clicked view is not passed on.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateAlbumFinishClickListener extends DebouncingOnClickListener {
  final CreateAlbumActivity$$ViewBinder binder;
  final CreateAlbumActivity activity;

  CreateAlbumFinishClickListener(CreateAlbumActivity$$ViewBinder binder, CreateAlbumActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onFinishClick();
  }
}
