/*
 * Assigns the player view and page title image of a DailySelectionFragment from its layout through
 * ButterKnife's Finder, each as a required view cast to the field's type. unbind clears both
 * fields, so the fragment keeps no views after its layout is gone.
 */
package com.syletor.renyan.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.views.widgets.PlayerView;

public class DailySelectionFragment$$ViewBinder<T extends DailySelectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player_view, "field 'mPlayerView'");
    target.mPlayerView = (PlayerView) finder.castView(view, R.id.player_view, "field 'mPlayerView'");
    view = finder.findRequiredView(source, R.id.page_title, "field 'mPageTitle'");
    target.mPageTitle = (ImageView) finder.castView(view, R.id.page_title, "field 'mPageTitle'");
  }

  @Override public void unbind(T target) {
    target.mPlayerView = null;
    target.mPageTitle = null;
  }
}
