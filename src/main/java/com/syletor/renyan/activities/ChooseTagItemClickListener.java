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
    // The tapped tag becomes the activity's main tag (the activity is the context of the holder's text view).
    ((ChooseTagActivity) holder.text.getContext()).mainTagValue = holder.tagName;
    adapter.notifyDataSetChanged();
  }
}
