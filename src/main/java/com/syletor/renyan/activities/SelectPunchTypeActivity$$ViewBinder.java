/*
 * Binds the punch type RecyclerView into the activity's field and attaches
 * SelectPunchTypeBackClickListener to the back view; unbinding clears only the list field, because
 * back has no field.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class SelectPunchTypeActivity$$ViewBinder<T extends SelectPunchTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.punch_type_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.punch_type_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClickBack'");
    view.setOnClickListener(new SelectPunchTypeBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
