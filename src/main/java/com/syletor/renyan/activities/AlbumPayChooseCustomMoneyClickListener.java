/*
 * Butter Knife click binding that calls AlbumPayChooseActivity.onCustomMoneyClick through doClick,
 * which the debouncing base class invokes only while clicks are enabled.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumPayChooseCustomMoneyClickListener extends DebouncingOnClickListener {
  final AlbumPayChooseActivity$$ViewBinder binder;
  final AlbumPayChooseActivity target;

  AlbumPayChooseCustomMoneyClickListener(AlbumPayChooseActivity$$ViewBinder binder, AlbumPayChooseActivity target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    this.target.onCustomMoneyClick();
  }
}
