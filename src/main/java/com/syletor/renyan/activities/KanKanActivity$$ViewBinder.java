/*
 * Binds cards_holder to KanKanActivity's mCardsHolder and attaches a click listener to the back
 * view that leads to the activity's back method.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class KanKanActivity$$ViewBinder<T extends KanKanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cards_holder, "field 'mCardsHolder'");
    target.mCardsHolder = finder.castView(view, R.id.cards_holder, "field 'mCardsHolder'");
    // The back view is looked up only to set its listener, so unbind clears just mCardsHolder.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new KanKanBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mCardsHolder = null;
  }
}
