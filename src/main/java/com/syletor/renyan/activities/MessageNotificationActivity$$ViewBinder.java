/*
 * Binds the three view fields of MessageNotificationActivity to their layout ids and connects the
 * back view to its back method. findRequiredView fails when an id is absent, castView converts the
 * view to the field's type, and unbind clears the fields again.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class MessageNotificationActivity$$ViewBinder<T extends com.syletor.renyan.activities.MessageNotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_notifications, "field 'mMessageNotificationsView'");
    target.mMessageNotificationsView = finder.castView(view, R.id.message_notifications, "field 'mMessageNotificationsView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    // DebouncingOnClickListener ignores a repeat click until the previous one has been handled, so
    // one tap burst calls back once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.back(v);
      }
    });
  }

  /**
   * Only the three fields are reset; the click listener stays on the back view.
   */
  @Override public void unbind(T target) {
    target.mMessageNotificationsView = null;
    target.mProgress = null;
    target.mRefreshLayout = null;
  }
}
