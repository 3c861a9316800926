/*
 * Butter Knife click binding that forwards a click to AlbumPayChooseActivity.onBackClick; the
 * debouncing base class ignores further clicks until the main thread re-enables it.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumPayChooseBackClickListener extends DebouncingOnClickListener {
  final AlbumPayChooseActivity$$ViewBinder binder;
  final AlbumPayChooseActivity target;

  AlbumPayChooseBackClickListener(AlbumPayChooseActivity$$ViewBinder binder, AlbumPayChooseActivity target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    this.target.onBackClick();
  }
}
