/*
 * Fills the eight view fields of an album thumbnail row from its layout: cover, album name, view
 * and subscribe counts, recommendation, tag, owner avatar and user name. Each view is looked up
 * through the finder, with a field description used in the error if it is missing, then cast to
 * the field's type. Unbind sets every field back to null.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class AlbumThumbAdapter$AlbumThumbHolder$$ViewBinder<T extends AlbumThumbAdapter.AlbumThumbHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.album_cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.album_name, "field 'albumName'");
    target.albumName = finder.castView(view, R.id.album_name, "field 'albumName'");
    // The description names the holder field (viewCount), not the id (viewed_count), so a
    // missing-view error points at the field.
    view = finder.findRequiredView(source, R.id.viewed_count, "field 'viewCount'");
    target.viewCount = finder.castView(view, R.id.viewed_count, "field 'viewCount'");
    view = finder.findRequiredView(source, R.id.subscribe_count, "field 'subscribeCount'");
    target.subscribeCount = finder.castView(view, R.id.subscribe_count, "field 'subscribeCount'");
    // The id recommend is bound to the field spelled recommand, and both names must match the
    // holder as written.
    view = finder.findRequiredView(source, R.id.recommend, "field 'recommand'");
    target.recommand = finder.castView(view, R.id.recommend, "field 'recommand'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
  }

  @Override public void unbind(T target) {
    target.cover = null;
    target.albumName = null;
    target.viewCount = null;
    target.subscribeCount = null;
    target.recommand = null;
    target.tag = null;
    target.avatar = null;
    target.userName = null;
  }
}
