/*
 * Sets the activity's mMainHolder field from the view with id R.id.main_holder through
 * ButterKnife's Finder, which requires the view to exist, and sets it to null on unbind.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_holder, "field 'mMainHolder'");
    target.mMainHolder = finder.castView(view, R.id.main_holder, "field 'mMainHolder'");
  }

  @Override
  public void unbind(T target) {
    target.mMainHolder = null;
  }
}
