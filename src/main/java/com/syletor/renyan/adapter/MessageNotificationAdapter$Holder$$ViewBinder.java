/*
 * Binds the five view fields of a message notification row holder (avatar, message count, user
 * name, short content and timeline), finding each by id through findRequiredView and casting it to
 * the field's declared type. A missing id stops binding with an error naming the field. unbind
 * nulls all five, so the holder stops referring to the row's views once it is released.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class MessageNotificationAdapter$Holder$$ViewBinder<T extends MessageNotificationAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.message_count_drawable, "field 'messageCount'");
    target.messageCount = finder.castView(view, R.id.message_count_drawable, "field 'messageCount'");
    view = finder.findRequiredView(source, R.id.name, "field 'userName'");
    target.userName = finder.castView(view, R.id.name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.message_content_short, "field 'shortContent'");
    target.shortContent = finder.castView(view, R.id.message_content_short, "field 'shortContent'");
    view = finder.findRequiredView(source, R.id.timeline, "field 'timeline'");
    target.timeline = finder.castView(view, R.id.timeline, "field 'timeline'");
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.messageCount = null;
    target.userName = null;
    target.shortContent = null;
    target.timeline = null;
  }
}
