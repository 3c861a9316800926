/*
 * Binds the name, cover and about views of an album row to an AlbumHolder, and nulls them on
 * unbind. Both the full and the half album layouts are bound through AlbumHolder, so each layout
 * must contain all three ids, or findRequiredView fails.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class OtherAlbumAdapter$AlbumHolder$$ViewBinder<T extends OtherAlbumAdapter.AlbumHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_name, "field 'albumName'");
    target.albumName = (TextView) finder.castView(view, R.id.album_name, "field 'albumName'");
    view = finder.findRequiredView(source, R.id.album_cover, "field 'albumCover'");
    target.albumCover = (ImageView) finder.castView(view, R.id.album_cover, "field 'albumCover'");
    view = finder.findRequiredView(source, R.id.album_about, "field 'albumAbout'");
    target.albumAbout = (TextView) finder.castView(view, R.id.album_about, "field 'albumAbout'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields releases the row's views held by the holder.
    target.albumName = null;
    target.albumCover = null;
    target.albumAbout = null;
  }
}
