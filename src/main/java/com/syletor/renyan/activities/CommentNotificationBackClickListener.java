/*
 * Butter Knife listener for the comment notification screen's back control. The debouncing base
 * class calls doClick, which passes the clicked view on to the activity's back method.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentNotificationBackClickListener extends DebouncingOnClickListener {
  final CommentNotificationActivity$$ViewBinder binder;

  final CommentNotificationActivity activity;

  CommentNotificationBackClickListener(CommentNotificationActivity$$ViewBinder binder,
                                       CommentNotificationActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.back(view);
  }
}
