/*
 * Binds the four views of a favor notification row to the holder's fields: the avatar, the album
 * cover, the content text and the time text. Unbind clears all four.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FavorAdapter$FavorViewHolder$$ViewBinder<T extends FavorAdapter.FavorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required and cast to the field's declared type, so a layout without the id,
    // or with a mismatched view type, fails during binding.
    target.avatarImage = finder.castView((View) finder.findRequiredView(source, R.id.image_favor_avatar, "field 'avatarImage'"), R.id.image_favor_avatar, "field 'avatarImage'");
    target.albumCoverImage = finder.castView((View) finder.findRequiredView(source, R.id.image_album_cover, "field 'albumCoverImage'"), R.id.image_album_cover, "field 'albumCoverImage'");
    target.contentTextView = finder.castView((View) finder.findRequiredView(source, R.id.text_favor_content, "field 'contentTextView'"), R.id.text_favor_content, "field 'contentTextView'");
    target.timeTextView = finder.castView((View) finder.findRequiredView(source, R.id.text_favor_time, "field 'timeTextView'"), R.id.text_favor_time, "field 'timeTextView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the holder's references to the row views.
    target.avatarImage = null;
    target.albumCoverImage = null;
    target.contentTextView = null;
    target.timeTextView = null;
  }
}
