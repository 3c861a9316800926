package com.syletor.renyan.activities;

import android.view.View;

class ChooseTagItemClickListener implements View.OnClickListener {
  final ChooseTagActivity.TagAdapter adapter;

  final ChooseTagActivity.TagAdapter.TagViewHolder holder;

  ChooseTagItemClickListener(ChooseTagActivity.TagAdapter.TagViewHolder holder, ChooseTagActivity.TagAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    // Goes through the holder's adapter, not the adapter field; the tapped tag becomes the
    // activity's main tag.
    holder.adapter.activity.mainTagValue = holder.tagName;
    holder.adapter.activity.tagAdapter.f();
  }
}
