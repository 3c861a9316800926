/*
 * Connects the punch cover row to an AlbumPunchCoverHolder by storing four views: the rounded
 * cover image, its container, the sub tag text and the punch time text. No listeners are attached,
 * so the row only displays data, and unbind nulls all four fields.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class CreateAlbumAdapter$AlbumPunchCoverHolder$$ViewBinder<T extends CreateAlbumAdapter.AlbumPunchCoverHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The cover image uses the same album_cover id as the plain cover row; each lookup only
    // searches this row's own layout.
    view = finder.findRequiredView(source, R.id.album_cover, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.album_cover, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.punch_info_cover, "field 'container'");
    target.container = finder.castView(view, R.id.punch_info_cover, "field 'container'");
    view = finder.findRequiredView(source, R.id.sub_tag, "field 'subTag'");
    target.subTag = finder.castView(view, R.id.sub_tag, "field 'subTag'");
    view = finder.findRequiredView(source, R.id.punch_time, "field 'punchTime'");
    target.punchTime = finder.castView(view, R.id.punch_time, "field 'punchTime'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.container = null;
    target.subTag = null;
    target.punchTime = null;
  }
}
