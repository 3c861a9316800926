/*
 * Binds the time-choosing screen. It finds the calendar list, the unit label and the count field
 * by id into the activity, and hooks the back and confirm buttons to listener objects holding the
 * activity. unbind nulls the three fields only.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class ChooseTimeActivity$$ViewBinder<T extends ChooseTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.calendar_list, "field 'calendarView'");
    target.calendarView = (RecyclerView) finder.castView(view, R.id.calendar_list, "field 'calendarView'");
    view = finder.findRequiredView(source, R.id.unit_name_text, "field 'unitNameText'");
    target.unitNameText = (TextView) finder.castView(view, R.id.unit_name_text, "field 'unitNameText'");
    view = finder.findRequiredView(source, R.id.count_text, "field 'countText'");
    target.countText = (EditText) finder.castView(view, R.id.count_text, "field 'countText'");
    // The back and confirm views go into no field, so they are reached only through their
    // listeners.
    view = finder.findRequiredView(source, R.id.back, "method 'onBack'");
    view.setOnClickListener(
      new ChooseTimeBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.confirm_button, "method 'onConfirmClick'");
    view.setOnClickListener(
      new ChooseTimeConfirmClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.calendarView = null;
    target.unitNameText = null;
    target.countText = null;
  }
}
