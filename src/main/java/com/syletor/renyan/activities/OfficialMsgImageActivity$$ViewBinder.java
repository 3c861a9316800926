/*
 * Binds OfficialMsgImageActivity's base layout and TouchImageView into its fields; both lookups
 * are required.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class OfficialMsgImageActivity$$ViewBinder<T extends OfficialMsgImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_layout, "field 'mBaseLayout'");
    target.mBaseLayout = finder.castView(view, R.id.base_layout, "field 'mBaseLayout'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
  }

  /**
   * Nulls both fields set in bind.
   */
  @Override public void unbind(T target) {
    target.mBaseLayout = null;
    target.mImage = null;
  }
}
