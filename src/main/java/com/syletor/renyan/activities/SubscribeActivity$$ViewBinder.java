/*
 * Binds the refresh layout, progress bar and subscription list into SubscribeActivity, and wires
 * the back view to target.back. bind fails, naming the field or method, if a view id is absent
 * from the layout. unbind nulls the three fields but leaves the click listener on the back view.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;
import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class SubscribeActivity$$ViewBinder<T extends SubscribeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subscribes, "field 'mSubscribesView'");
    target.mSubscribesView = finder.castView(view, R.id.subscribes, "field 'mSubscribesView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap
    // triggers back once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mSubscribesView = null;
    target.mProgress = null;
    target.mRefreshLayout = null;
  }
}
