/*
 * Sets the activity's recyclerView field from the view with id R.id.recycler through ButterKnife's
 * Finder, which requires the view to exist, and sets the field back to null on unbind.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class InviteRequestActivity$$ViewBinder<T extends InviteRequestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
