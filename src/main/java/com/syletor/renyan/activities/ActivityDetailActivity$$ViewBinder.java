/*
 * Connects ActivityDetailActivity's four view fields to their views and its back button to
 * onClickBack, and clears those fields again on unbind. ButterKnife's Finder looks up each
 * required view by id in the source and casts it to the field's type. The quoted description names
 * the field or method that needed the view.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class ActivityDetailActivity$$ViewBinder<T extends ActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.floating_menu, "field 'mFloatingMenu'");
    target.mFloatingMenu = finder.castView(view, R.id.floating_menu, "field 'mFloatingMenu'");
    view = finder.findRequiredView(source, R.id.player_view, "field 'playerView'");
    target.playerView = finder.castView(view, R.id.player_view, "field 'playerView'");
    view = finder.findRequiredView(source, R.id.bottom_recycler_view_container, "field 'cardItemsViewContainer'");
    target.cardItemsViewContainer = finder.castView(view, R.id.bottom_recycler_view_container, "field 'cardItemsViewContainer'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The back view is not stored in a field, only given a click listener, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClickBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, so several quick taps on back reach
    // onClickBack once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickBack();
      }
    });
  }

  /**
   * Only the four view fields are nulled; the listener set on the back view stays attached to that
   * view.
   */
  @Override public void unbind(T target) {
    target.mFloatingMenu = null;
    target.playerView = null;
    target.cardItemsViewContainer = null;
    target.title = null;
  }
}
