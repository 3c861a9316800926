/*
 * Butter Knife click binding that calls AlbumPayChooseActivity.onConfirmClick; the debouncing base
 * class drops clicks that arrive before it is re-enabled on the main thread.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumPayChooseConfirmClickListener extends DebouncingOnClickListener {
  final AlbumPayChooseActivity$$ViewBinder binder;
  final AlbumPayChooseActivity target;

  AlbumPayChooseConfirmClickListener(AlbumPayChooseActivity$$ViewBinder binder, AlbumPayChooseActivity target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    this.target.onConfirmClick();
  }
}
