/*
 * Casts the required video_player and cover_image views into VideoBrowseActivity's fields and sets
 * a click listener on the back button. unbind nulls the two fields only. A missing id makes bind
 * fail with the quoted description in its message.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class VideoBrowseActivity$$ViewBinder<T extends VideoBrowseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_player, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.video_player, "field 'videoPlayer'");
    view = finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'");
    target.coverImage = finder.castView(view, R.id.cover_image, "field 'coverImage'");
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    view.setOnClickListener(new VideoBrowseBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.videoPlayer = null;
    target.coverImage = null;
  }
}
