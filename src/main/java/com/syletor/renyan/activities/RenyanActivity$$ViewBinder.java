/*
 * Binds RenyanActivity's image view into mImage and gives the back view a click listener built
 * from this binder and the target; unbind clears mImage only.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.views.widgets.TouchImageView;

// Generated code from Butter Knife. Do not modify!
public class RenyanActivity$$ViewBinder<T extends RenyanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    // The back view is found and wired but not stored, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new RenyanBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mImage = null;
  }
}
