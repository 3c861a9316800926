/*
 * Binds the regular store row holder. Name, price and cover are looked up by id under source, in
 * that order, and cast into the holder's fields. ButterKnife throws and names the field when a
 * view is missing or has the wrong type. unbind sets all three fields back to null.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.views.widgets.AnyRatioImageView;

public class StoreAdapter$VHItem$$ViewBinder<T extends StoreAdapter.VHItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
  }

  @Override
  public void unbind(T target) {
    target.name = null;
    target.price = null;
    target.cover = null;
  }
}
