/*
 * Binds OfficialMsgActivity's list, progress bar and pull-to-refresh layout into its fields, and
 * sends debounced back clicks to target.back. Each lookup is required, so a missing id fails with
 * the quoted field description.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class OfficialMsgActivity$$ViewBinder<T extends OfficialMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.off_msgs, "field 'mOffMsgsView'");
    target.mOffMsgsView = finder.castView(view, R.id.off_msgs, "field 'mOffMsgsView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    // back is bound only as a handler and receives the clicked view.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back(p0);
        }
      });
  }

  /**
   * Nulls the three fields from bind; the back listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.mOffMsgsView = null;
    target.mProgress = null;
    target.mRefreshLayout = null;
  }
}
