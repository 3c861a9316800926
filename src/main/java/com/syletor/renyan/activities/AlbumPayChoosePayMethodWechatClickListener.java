/*
 * Butter Knife click binding on the payment method holder that calls
 * PayMethodSelectHolder.wechatButtonClicked; the debouncing base class ignores repeat clicks until
 * the main thread re-enables it.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumPayChoosePayMethodWechatClickListener extends DebouncingOnClickListener {
  final AlbumPayChooseActivity$PayMethodSelectHolder$$ViewBinder binder;
  final AlbumPayChooseActivity.PayMethodSelectHolder target;

  AlbumPayChoosePayMethodWechatClickListener(AlbumPayChooseActivity$PayMethodSelectHolder$$ViewBinder binder, AlbumPayChooseActivity.PayMethodSelectHolder target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    this.target.wechatButtonClicked();
  }
}
