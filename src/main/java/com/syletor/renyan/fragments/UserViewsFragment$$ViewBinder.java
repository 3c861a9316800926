/*
 * Binds UserViewsFragment's two view fields for ButterKnife. bind finds player_view and
 * bottom_recycler_view_container in source and fails with the field name in its message if either
 * is absent. It then casts them to PlayerView and ViewGroup and assigns them to target. unbind
 * sets both fields back to null.
 */
package com.syletor.renyan.fragments;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.views.widgets.PlayerView;

public class UserViewsFragment$$ViewBinder<T extends UserViewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player_view, "field 'playerView'");
    target.playerView = (PlayerView) finder.castView(view, R.id.player_view, "field 'playerView'");
    view = finder.findRequiredView(source, R.id.bottom_recycler_view_container, "field 'cardItemsViewContainer'");
    target.cardItemsViewContainer = (ViewGroup) finder.castView(view, R.id.bottom_recycler_view_container, "field 'cardItemsViewContainer'");
  }

  @Override public void unbind(T target) {
    target.playerView = null;
    target.cardItemsViewContainer = null;
  }
}
