/*
 * Binds one grid cell holder of the money adapter: it finds the required view with id text in the
 * cell's view and stores it in the holder's text field, and unbind clears that field again.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class PayActivity$MoneyAdapter$Holder$$ViewBinder<T extends PayActivity.MoneyAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
