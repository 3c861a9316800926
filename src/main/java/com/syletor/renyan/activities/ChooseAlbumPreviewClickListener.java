package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debouncing base class drops rapid repeat taps, so one tap publishes once.
 */
class ChooseAlbumPreviewClickListener extends DebouncingOnClickListener {
  final ChooseAlbumActivity$$ViewBinder binder;

  final ChooseAlbumActivity activity;

  ChooseAlbumPreviewClickListener(ChooseAlbumActivity$$ViewBinder binder, ChooseAlbumActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
