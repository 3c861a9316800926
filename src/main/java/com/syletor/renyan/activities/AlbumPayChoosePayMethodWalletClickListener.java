/*
 * Butter Knife click binding on the payment method holder that calls
 * PayMethodSelectHolder.walletButtonClicked; the debouncing base class drops further clicks until
 * it is re-enabled on the main thread.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumPayChoosePayMethodWalletClickListener extends DebouncingOnClickListener {
  final AlbumPayChooseActivity$PayMethodSelectHolder$$ViewBinder binder;
  final AlbumPayChooseActivity.PayMethodSelectHolder target;

  AlbumPayChoosePayMethodWalletClickListener(AlbumPayChooseActivity$PayMethodSelectHolder$$ViewBinder binder, AlbumPayChooseActivity.PayMethodSelectHolder target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    this.target.walletButtonClicked();
  }
}
