/*
 * Butter Knife click binding on the custom payment holder that calls
 * CustomPayHolder.confirmButtonOnclick; repeat clicks are dropped by the debouncing base class
 * until it is re-enabled on the main thread.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumPayChooseCustomPayConfirmClickListener extends DebouncingOnClickListener {
  final AlbumPayChooseActivity$CustomPayHolder$$ViewBinder binder;
  final AlbumPayChooseActivity.CustomPayHolder target;

  AlbumPayChooseCustomPayConfirmClickListener(AlbumPayChooseActivity$CustomPayHolder$$ViewBinder binder, AlbumPayChooseActivity.CustomPayHolder target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    this.target.confirmButtonOnclick();
  }
}
