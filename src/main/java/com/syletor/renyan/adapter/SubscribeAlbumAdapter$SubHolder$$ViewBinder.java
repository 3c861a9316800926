/*
 * Fills a subscribed-album holder's albumName, albumCover and albumAbout fields from the views
 * with ids album_name, album_cover and album_about under source. ButterKnife throws and names the
 * field when a view is missing or of the wrong type. unbind sets all three back to null so the
 * holder stops holding the views.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class SubscribeAlbumAdapter$SubHolder$$ViewBinder<T extends SubscribeAlbumAdapter.SubHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_name, "field 'albumName'");
    target.albumName = finder.castView(view, R.id.album_name, "field 'albumName'");
    view = finder.findRequiredView(source, R.id.album_cover, "field 'albumCover'");
    target.albumCover = finder.castView(view, R.id.album_cover, "field 'albumCover'");
    view = finder.findRequiredView(source, R.id.album_about, "field 'albumAbout'");
    target.albumAbout = finder.castView(view, R.id.album_about, "field 'albumAbout'");
  }

  @Override
  public void unbind(T target) {
    target.albumName = null;
    target.albumCover = null;
    target.albumAbout = null;
  }
}
