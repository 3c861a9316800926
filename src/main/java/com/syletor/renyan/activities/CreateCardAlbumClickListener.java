/*
 * Forwards a debounced click on the card editor's album button to getPicFromAlbum. The clicked
 * view is ignored, and the base class filters out rapid repeat clicks.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateCardAlbumClickListener extends DebouncingOnClickListener {
  final CreateCardContentActivity$$ViewBinder binder;
  final CreateCardContentActivity activity;

  CreateCardAlbumClickListener(CreateCardContentActivity$$ViewBinder binder, CreateCardContentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.getPicFromAlbum();
  }
}
