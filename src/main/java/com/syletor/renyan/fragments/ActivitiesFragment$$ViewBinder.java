/*
 * Copies three views from an inflated layout into ActivitiesFragment's package-visible fields when
 * ButterKnife.bind(this, view) runs, and clears them again in unbind. Every lookup uses
 * findRequiredView, so a layout that lacks any of the three ids fails at bind time with an error
 * naming the field.
 */
package com.syletor.renyan.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class ActivitiesFragment$$ViewBinder<T extends ActivitiesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'listView'");
    target.listView = finder.castView(view, R.id.recycler, "field 'listView'");
    view = finder.findRequiredView(source, R.id.base_layout, "field 'baseLayout'");
    target.baseLayout = finder.castView(view, R.id.base_layout, "field 'baseLayout'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'swipeRefreshLayout'");
  }

  /**
   * Nulling the fields drops the fragment's references to a view hierarchy that is being torn
   * down.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.baseLayout = null;
    target.swipeRefreshLayout = null;
  }
}
