/*
 * Connects GoodDetailActivity to its layout by casting the pager, recommendation list, text views
 * and base layout into fields, and routing confirm and share clicks to onConfirm and onShare.
 * unbind clears the eight fields.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

public class GoodDetailActivity$$ViewBinder<T extends GoodDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.title, "field 'name'");
    target.name = finder.castView(view, R.id.title, "field 'name'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.base, "field 'base'");
    target.base = finder.castView(view, R.id.base, "field 'base'");
    view = finder.findRequiredView(source, R.id.rec_text, "field 'recText'");
    target.recText = finder.castView(view, R.id.rec_text, "field 'recText'");
    view = finder.findRequiredView(source, R.id.gap, "field 'gap'");
    // The field is declared as a plain View, so the found view is assigned without a cast.
    target.gap = view;
    // Only listeners are bound for confirm and share, so there is no field to clear for them.
    view = finder.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.share, "method 'onShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShare();
      }
    });
  }

  /**
   * Only the field references are nulled; the two listeners stay attached.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.recyclerView = null;
    target.name = null;
    target.price = null;
    target.description = null;
    target.base = null;
    target.recText = null;
    target.gap = null;
  }
}
