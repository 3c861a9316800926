/*
 * Sets the name, cover and description fields of an album row holder from the views with matching
 * ids, and clears them on unbind. Because every id is required, each album layout used with this
 * holder must contain album_name, album_cover and album_about.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class MyAlbumAdapter$AlbumHolder$$ViewBinder<T extends MyAlbumAdapter.AlbumHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_name, "field 'albumName'");
    target.albumName = finder.castView(view, R.id.album_name, "field 'albumName'");
    view = finder.findRequiredView(source, R.id.album_cover, "field 'albumCover'");
    target.albumCover = finder.castView(view, R.id.album_cover, "field 'albumCover'");
    view = finder.findRequiredView(source, R.id.album_about, "field 'albumAbout'");
    target.albumAbout = finder.castView(view, R.id.album_about, "field 'albumAbout'");
  }

  @Override public void unbind(T target) {
    target.albumName = null;
    target.albumCover = null;
    target.albumAbout = null;
  }
}
