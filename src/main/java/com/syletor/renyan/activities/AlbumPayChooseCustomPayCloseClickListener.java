/*
 * Butter Knife click binding on the custom payment holder: a click calls
 * CustomPayHolder.closeButtonOnclick, and the debouncing base class ignores repeat clicks until
 * the main thread re-enables it.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumPayChooseCustomPayCloseClickListener extends DebouncingOnClickListener {
  final AlbumPayChooseActivity$CustomPayHolder$$ViewBinder binder;
  final AlbumPayChooseActivity.CustomPayHolder target;

  AlbumPayChooseCustomPayCloseClickListener(AlbumPayChooseActivity$CustomPayHolder$$ViewBinder binder, AlbumPayChooseActivity.CustomPayHolder target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    this.target.closeButtonOnclick();
  }
}
