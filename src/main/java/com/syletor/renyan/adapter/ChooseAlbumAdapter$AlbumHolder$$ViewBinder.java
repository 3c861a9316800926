/*
 * Fills a ChooseAlbumAdapter.AlbumHolder's name text and cover image from the row by id, requiring
 * both views and casting each to its field type, and unbind clears the two fields to null.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class ChooseAlbumAdapter$AlbumHolder$$ViewBinder<T extends ChooseAlbumAdapter.AlbumHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_name, "field 'albumName'");
    target.albumName = finder.castView(view, R.id.album_name, "field 'albumName'");
    view = finder.findRequiredView(source, R.id.album_cover, "field 'albumCover'");
    target.albumCover = finder.castView(view, R.id.album_cover, "field 'albumCover'");
  }

  @Override public void unbind(T target) {
    target.albumName = null;
    target.albumCover = null;
  }
}
