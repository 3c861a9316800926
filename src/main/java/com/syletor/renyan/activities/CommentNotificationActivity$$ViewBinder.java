/*
 * Butter Knife binder that looks up the list, refresh layout and progress bar as required views
 * and casts each into its target field. It also wires the back view to a click listener. The back
 * view is bound only for its click method and is never stored, so unbind nulls just the three
 * fields.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

public class CommentNotificationActivity$$ViewBinder<T extends CommentNotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method so that, if the id is absent from the
    // source, the lookup failure says which binding could not be made.
    view = finder.findRequiredView(source, R.id.comment_notifications, "field 'mCommentNotificationsView'");
    target.mCommentNotificationsView = finder.castView(view, R.id.comment_notifications, "field 'mCommentNotificationsView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new CommentNotificationBackClickListener(this,target));
  }

  @Override public void unbind(T target) {
    target.mCommentNotificationsView = null;
    target.mRefreshLayout = null;
    target.mProgress = null;
  }
}
