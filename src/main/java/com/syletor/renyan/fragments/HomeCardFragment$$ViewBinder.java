/*
 * Binds the recycler and refresh_layout views into HomeCardFragment's recyclerView and
 * refreshLayout fields for ButterKnife.bind and nulls both on unbind. A missing id makes
 * findRequiredView fail with the quoted field name.
 */
package com.syletor.renyan.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class HomeCardFragment$$ViewBinder<T extends HomeCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the views themselves are left as they are.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
