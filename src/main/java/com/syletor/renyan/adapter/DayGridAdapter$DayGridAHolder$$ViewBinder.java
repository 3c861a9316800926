/*
 * Binds a calendar cell holder by storing the number text view and the highlight background.
 * Clicks on the number are routed to the holder's onClick through a debouncing listener.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

public class DayGridAdapter$DayGridAHolder$$ViewBinder<T extends DayGridAdapter.DayGridAHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.number_text, "field 'number' and method 'onClick'");
    target.number = finder.castView(view, R.id.number_text, "field 'number'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.heightLightBackground = (View) finder.findRequiredView(source, R.id.yellow_radius_background, "field 'heightLightBackground'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the view.
    target.number = null;
    target.heightLightBackground = null;
  }
}
