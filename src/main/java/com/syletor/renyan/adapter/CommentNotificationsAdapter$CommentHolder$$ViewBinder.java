/*
 * Binds the seven views of a comment notification row into
 * CommentNotificationsAdapter.CommentHolder by id, and releases them in unbind. Each lookup is
 * required and is cast to the field's declared type, so a missing id or a view of another class
 * stops binding, with the quoted field name reported. The timestamp id feeds a field spelled
 * timeStamp.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentNotificationsAdapter$CommentHolder$$ViewBinder<T extends CommentNotificationsAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_comment, "field 'userComment'");
    target.userComment = finder.castView(view, R.id.user_comment, "field 'userComment'");
    view = finder.findRequiredView(source, R.id.timestamp, "field 'timeStamp'");
    target.timeStamp = finder.castView(view, R.id.timestamp, "field 'timeStamp'");
    view = finder.findRequiredView(source, R.id.album_cover, "field 'albumCover'");
    target.albumCover = finder.castView(view, R.id.album_cover, "field 'albumCover'");
    view = finder.findRequiredView(source, R.id.comment_target, "field 'commentTarget'");
    target.commentTarget = finder.castView(view, R.id.comment_target, "field 'commentTarget'");
    view = finder.findRequiredView(source, R.id.top_holder, "field 'topHolder'");
    target.topHolder = finder.castView(view, R.id.top_holder, "field 'topHolder'");
  }

  /**
   * Nulls all seven fields, leaving the holder with no references into the row.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.userName = null;
    target.userComment = null;
    target.timeStamp = null;
    target.albumCover = null;
    target.commentTarget = null;
    target.topHolder = null;
  }
}
