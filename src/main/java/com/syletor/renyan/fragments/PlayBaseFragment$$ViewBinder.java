/*
 * Looks up the play holder and page title views by id in the inflated layout and stores them in a
 * PlayBaseFragment's fields, then sets both fields back to null on unbind.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

// Generated code from Butter Knife. Do not modify!
public class PlayBaseFragment$$ViewBinder<T extends PlayBaseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a layout missing either id makes binding fail with an error that
   * names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.play_holder, "field 'mPlayHolder'");
    target.mPlayHolder = finder.castView(view, R.id.play_holder, "field 'mPlayHolder'");
    view = finder.findRequiredView(source, R.id.page_title, "field 'mPageTitle'");
    target.mPageTitle = finder.castView(view, R.id.page_title, "field 'mPageTitle'");
  }

  @Override public void unbind(T target) {
    target.mPlayHolder = null;
    target.mPageTitle = null;
  }
}
