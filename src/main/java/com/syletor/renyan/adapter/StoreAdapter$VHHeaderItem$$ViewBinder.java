/*
 * Wires the store list's header holder to its row layout. bind finds the cover, name and price
 * views by id under source and casts each into the holder's field. A missing id or a view of the
 * wrong type makes ButterKnife throw, naming the field. unbind nulls the three fields so the
 * holder drops its view references.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.views.widgets.AnyRatioImageView;

public class StoreAdapter$VHHeaderItem$$ViewBinder<T extends StoreAdapter.VHHeaderItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
  }

  @Override
  public void unbind(T target) {
    target.cover = null;
    target.name = null;
    target.price = null;
  }
}
