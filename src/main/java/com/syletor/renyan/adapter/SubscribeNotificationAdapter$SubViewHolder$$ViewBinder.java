/*
 * Binds the four views of a subscription notification row to its holder. bind looks up
 * image_favor_avatar, image_album_cover, text_favor_content and text_favor_time under source and
 * casts each into avatarImage, albumCoverImage, contentTextView and timeTextView. A missing view
 * or a wrong type makes ButterKnife throw with the quoted field name. unbind nulls all four fields
 * so the holder stops referencing the row.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubscribeNotificationAdapter$SubViewHolder$$ViewBinder<T extends SubscribeNotificationAdapter.SubViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_favor_avatar, "field 'avatarImage'");
    // castView casts to the declared type of avatarImage, which is a CircleImageView in the
    // holder, so the layout's avatar view must be one.
    target.avatarImage = finder.castView(view, R.id.image_favor_avatar, "field 'avatarImage'");
    view = finder.findRequiredView(source, R.id.image_album_cover, "field 'albumCoverImage'");
    target.albumCoverImage = finder.castView(view, R.id.image_album_cover, "field 'albumCoverImage'");
    view = finder.findRequiredView(source, R.id.text_favor_content, "field 'contentTextView'");
    target.contentTextView = finder.castView(view, R.id.text_favor_content, "field 'contentTextView'");
    view = finder.findRequiredView(source, R.id.text_favor_time, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.text_favor_time, "field 'timeTextView'");
  }

  @Override
  public void unbind(T target) {
    target.avatarImage = null;
    target.albumCoverImage = null;
    target.contentTextView = null;
    target.timeTextView = null;
  }
}
