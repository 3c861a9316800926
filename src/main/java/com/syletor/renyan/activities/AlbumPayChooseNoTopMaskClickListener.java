/*
 * Butter Knife click binding that calls AlbumPayChooseActivity.onNoTopScreenMaskClick; the
 * debouncing base class ignores clicks until the main thread re-enables it after the previous one.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumPayChooseNoTopMaskClickListener extends DebouncingOnClickListener {
  final AlbumPayChooseActivity$$ViewBinder binder;
  final AlbumPayChooseActivity target;

  AlbumPayChooseNoTopMaskClickListener(AlbumPayChooseActivity$$ViewBinder binder, AlbumPayChooseActivity target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    this.target.onNoTopScreenMaskClick();
  }
}
