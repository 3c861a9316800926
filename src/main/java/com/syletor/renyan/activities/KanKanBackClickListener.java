package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The back button of KanKanActivity; the debouncing base ignores a repeated click in the same
 * burst.
 */
class KanKanBackClickListener extends DebouncingOnClickListener {
  final KanKanActivity$$ViewBinder binder;
  final KanKanActivity activity;

  KanKanBackClickListener(KanKanActivity$$ViewBinder binder, KanKanActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.back(view);
  }
}
