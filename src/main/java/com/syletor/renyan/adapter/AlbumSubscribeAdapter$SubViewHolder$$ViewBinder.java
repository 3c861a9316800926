/*
 * Binds the avatar, user name, view count and subscribe count views of a subscriber row layout to
 * the holder's fields. Each lookup fails through the finder if its view is missing. Unbind nulls
 * all four fields, so the holder no longer references the row's views.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AlbumSubscribeAdapter$SubViewHolder$$ViewBinder<T extends AlbumSubscribeAdapter.SubViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatarImage'");
    // castView converts to the field's declared type, so the avatar view must be a
    // CircleImageView.
    target.avatarImage = finder.castView(view, R.id.avatar, "field 'avatarImage'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.viewed_count, "field 'viewedCount'");
    target.viewedCount = finder.castView(view, R.id.viewed_count, "field 'viewedCount'");
    view = finder.findRequiredView(source, R.id.subscribe_count, "field 'subscribeCount'");
    target.subscribeCount = finder.castView(view, R.id.subscribe_count, "field 'subscribeCount'");
  }

  @Override public void unbind(T target) {
    target.avatarImage = null;
    target.userName = null;
    target.viewedCount = null;
    target.subscribeCount = null;
  }
}
