/*
 * Butter Knife click binding that passes the clicked view to CardCommentActivity.back; the
 * debouncing base class ignores repeat clicks until it is re-enabled.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardCommentBackClickListener extends DebouncingOnClickListener {
  final CardCommentActivity$$ViewBinder binder;
  final CardCommentActivity target;

  CardCommentBackClickListener(CardCommentActivity$$ViewBinder binder, CardCommentActivity target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    this.target.back(view);
  }
}
