/*
 * Attaches the name, price and cover views of a shop recommendation row to its holder's fields and
 * clears them on unbind. Each lookup uses findRequiredView, so the row layout must contain all
 * three ids, or binding fails with a message naming the field.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class GoodRecAdapter$VHItem$$ViewBinder<T extends GoodRecAdapter.VHItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.price = null;
    target.cover = null;
  }
}
