/*
 * Butter Knife click binding that calls CardCommentActivity.finishActivity2; the debouncing base
 * class ignores clicks that arrive before it is re-enabled.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardCommentFinishClickListener extends DebouncingOnClickListener {
  final CardCommentActivity$$ViewBinder binder;
  final CardCommentActivity target;

  CardCommentFinishClickListener(CardCommentActivity$$ViewBinder binder, CardCommentActivity target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    this.target.finishActivity2();
  }
}
