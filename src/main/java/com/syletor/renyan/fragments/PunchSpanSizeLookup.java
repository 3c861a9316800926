package com.syletor.renyan.fragments;

import android.support.v7.widget.GridLayoutManager;

class PunchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final PunchFragment fragment;

  PunchSpanSizeLookup(PunchFragment fragment) {
    this.fragment = fragment;
  }

  // the first item spans two columns, all others one
  @Override
  public int getSpanSize(int position) {
    // GridLayoutManager rejects a span size above its span count, so the grid needs at least two
    // spans.
    return position == 0 ? 2 : 1;
  }
}
