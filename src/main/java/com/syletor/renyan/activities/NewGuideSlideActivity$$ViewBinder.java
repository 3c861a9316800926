/*
 * Binds NewGuideSlideActivity's try_on view so a debounced click calls target.tryOn. No field is
 * assigned.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class NewGuideSlideActivity$$ViewBinder<T extends NewGuideSlideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.try_on, "method 'tryOn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tryOn();
        }
      });
  }

  /**
   * Empty because bind stores no fields, so there is nothing to clear.
   */
  @Override public void unbind(T target) {
  }
}
