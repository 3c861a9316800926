/*
 * Butter Knife listener for the comment screen's back control. The debouncing base class calls
 * doClick, which passes the clicked view on to the activity's back method.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentCardBackClickListener extends DebouncingOnClickListener {
  final CommentCardActivity$$ViewBinder binder;

  final CommentCardActivity activity;

  CommentCardBackClickListener(CommentCardActivity$$ViewBinder binder, CommentCardActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.back(view);
  }
}
