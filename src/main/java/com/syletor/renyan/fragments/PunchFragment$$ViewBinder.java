/*
 * Fills PunchFragment's recycler and refresh layout from the inflated layout by id when
 * ButterKnife.bind runs. unbind sets both back to null.
 */
package com.syletor.renyan.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

/**
 * findRequiredView fails if the layout lacks either id. The quoted string names the field in that
 * error.
 */
public class PunchFragment$$ViewBinder<T extends PunchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    // castView casts the found view to the type of the field it is assigned to.
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means the fragment holds no views after its layout is let go.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
