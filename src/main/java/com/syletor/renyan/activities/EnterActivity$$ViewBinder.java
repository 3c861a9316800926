/*
 * Binds main_holder in EnterActivity's layout to mMainHolder, failing if the view is absent, and
 * sets the field back to null on unbind.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class EnterActivity$$ViewBinder<T extends EnterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_holder, "field 'mMainHolder'");
    target.mMainHolder = finder.castView(view, R.id.main_holder, "field 'mMainHolder'");
  }

  @Override public void unbind(T target) {
    target.mMainHolder = null;
  }
}
