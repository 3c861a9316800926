/*
 * Butter Knife binder for ClassTagFragment: bind finds the required player_view in the source,
 * casts it and stores it in mPlayerView; unbind sets that field back to null.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class ClassTagFragment$$ViewBinder<T extends com.syletor.renyan.fragments.ClassTagFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player_view, "field 'mPlayerView'");
    target.mPlayerView = finder.castView(view, R.id.player_view, "field 'mPlayerView'");
  }

  @Override
  public void unbind(final T target) {
    target.mPlayerView = null;
  }
}
