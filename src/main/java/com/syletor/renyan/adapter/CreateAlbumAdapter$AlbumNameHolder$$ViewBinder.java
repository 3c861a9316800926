/*
 * Looks up the album name EditText by id and stores it in AlbumNameHolder.name; unbind clears that
 * field again.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class CreateAlbumAdapter$AlbumNameHolder$$ViewBinder<T extends CreateAlbumAdapter.AlbumNameHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_name_edit, "field 'name'");
    target.name = finder.castView(view, R.id.album_name_edit, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.name = null;
  }
}
