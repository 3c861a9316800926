/*
 * Connects PunchProcessActivity's layout to its fields and click handlers. bind looks up each view
 * by id in the source, casts it into the matching field, and attaches click listeners built from
 * this binder and the target. unbind clears the same three fields. Every lookup is required, so
 * bind fails if any of the four ids is absent.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.syletor.renyan.R;

// Generated code from Butter Knife. Do not modify!
public class PunchProcessActivity$$ViewBinder<T extends PunchProcessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.calendar_view, "field 'calendarView'");
    target.calendarView = finder.castView(view, R.id.calendar_view, "field 'calendarView'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_view, "field 'recyclerView'");
    // This one view both fills a field and carries a click handler, so the description names both
    // for the error message.
    view = finder.findRequiredView(source, R.id.no_card_hint, "field 'noCardHint' and method 'onNoCardHintClick'");
    target.noCardHint = finder.castView(view, R.id.no_card_hint, "field 'noCardHint'");
    view.setOnClickListener(new PunchProcessNoCardHintClickListener(this, target));
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(new PunchProcessBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.calendarView = null;
    target.recyclerView = null;
    target.noCardHint = null;
  }
}
