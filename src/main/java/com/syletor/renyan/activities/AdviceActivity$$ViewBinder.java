/*
 * Connects AdviceActivity's advice text field, and sends clicks on back to back(v) and clicks on
 * confirm to onConfirm, each through a debouncing listener that drops rapid repeat taps. unbind
 * clears only the text field, since the two buttons are not stored.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class AdviceActivity$$ViewBinder<T extends AdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.advice, "field 'mAdvice'");
    target.mAdvice = finder.castView(view, R.id.advice, "field 'mAdvice'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // The clicked view is passed through because back takes a View, while onConfirm takes no
        // argument.
        target.back(v);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onConfirm();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mAdvice = null;
  }
}
