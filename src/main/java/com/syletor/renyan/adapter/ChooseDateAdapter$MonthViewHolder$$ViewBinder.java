/*
 * Pulls the month grid and its title text out of a month row by id into
 * ChooseDateAdapter.MonthViewHolder, failing on a missing view since both lookups are required,
 * and unbind nulls both fields.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class ChooseDateAdapter$MonthViewHolder$$ViewBinder<T extends ChooseDateAdapter.MonthViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.month_grid, "field 'monthGrid'");
    target.monthGrid = finder.castView(view, R.id.month_grid, "field 'monthGrid'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
  }

  @Override public void unbind(T target) {
    target.monthGrid = null;
    target.titleText = null;
  }
}
