/*
 * Butter Knife click binding that calls CardCommentActivity.finishActivity1; the debouncing base
 * class drops further clicks until the main thread re-enables it.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardCommentCloseClickListener extends DebouncingOnClickListener {
  final CardCommentActivity$$ViewBinder binder;
  final CardCommentActivity target;

  CardCommentCloseClickListener(CardCommentActivity$$ViewBinder binder, CardCommentActivity target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    this.target.finishActivity1();
  }
}
