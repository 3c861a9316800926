/*
 * Binds the seven views of an official message row to the fields of a MsgHolder, and clears them
 * again on unbind. Binding is started by the ButterKnife.bind call in the holder's constructor.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class OfficialMsgAdapter$MsgHolder$$ViewBinder<T extends OfficialMsgAdapter.MsgHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair of lines first finds the view by id under source and then casts it to the field's
    // type. If an id is missing, the quoted field text appears in the failure message.
    view = finder.findRequiredView(source, R.id.msg_avatar, "field 'msgAvatar'");
    target.msgAvatar = (ImageView) finder.castView(view, R.id.msg_avatar, "field 'msgAvatar'");
    view = finder.findRequiredView(source, R.id.msg_title, "field 'msgTitle'");
    target.msgTitle = (TextView) finder.castView(view, R.id.msg_title, "field 'msgTitle'");
    view = finder.findRequiredView(source, R.id.msg_content, "field 'msgContent'");
    target.msgContent = (TextView) finder.castView(view, R.id.msg_content, "field 'msgContent'");
    view = finder.findRequiredView(source, R.id.timestamp, "field 'timestamp'");
    target.timestamp = (TextView) finder.castView(view, R.id.timestamp, "field 'timestamp'");
    view = finder.findRequiredView(source, R.id.pics, "field 'pics'");
    target.pics = (GridView) finder.castView(view, R.id.pics, "field 'pics'");
    view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
    target.reply = (TextView) finder.castView(view, R.id.reply, "field 'reply'");
    view = finder.findRequiredView(source, R.id.reply_count, "field 'replyCount'");
    target.replyCount = (TextView) finder.castView(view, R.id.reply_count, "field 'replyCount'");
  }

  @Override public void unbind(T target) {
    // Setting every field to null drops the holder's references to the row's views, so the holder
    // no longer keeps them.
    target.msgAvatar = null;
    target.msgTitle = null;
    target.msgContent = null;
    target.timestamp = null;
    target.pics = null;
    target.reply = null;
    target.replyCount = null;
  }
}
