/*
 * Connects FavorsActivity to its layout by looking up the list, progress bar and refresh layout
 * into fields and routing clicks on back to the target's back method. unbind clears those three
 * fields.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

/**
 * Each required view is found by id and cast to the field's type before assignment.
 */
public class FavorsActivity$$ViewBinder<T extends FavorsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.favors, "field 'mFavorsView'");
    target.mFavorsView = finder.castView(view, R.id.favors, "field 'mFavorsView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  /**
   * Only the three fields are nulled; the back listener stays attached.
   */
  @Override public void unbind(T target) {
    target.mFavorsView = null;
    target.mProgress = null;
    target.mRefreshLayout = null;
  }
}
