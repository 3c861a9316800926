/*
 * Butter Knife click binding that calls CardCommentActivity.skip2MainView; the debouncing base
 * class ignores repeat clicks until the main thread re-enables it.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardCommentSkipClickListener extends DebouncingOnClickListener {
  final CardCommentActivity$$ViewBinder binder;
  final CardCommentActivity target;

  CardCommentSkipClickListener(CardCommentActivity$$ViewBinder binder, CardCommentActivity target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    this.target.skip2MainView();
  }
}
