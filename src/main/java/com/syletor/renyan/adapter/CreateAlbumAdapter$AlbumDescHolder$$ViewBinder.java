/*
 * Looks up the description EditText by id and stores it in AlbumDescHolder.editView; unbind nulls
 * that field again.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class CreateAlbumAdapter$AlbumDescHolder$$ViewBinder<T extends CreateAlbumAdapter.AlbumDescHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_view, "field 'editView'");
    target.editView = finder.castView(view, R.id.edit_view, "field 'editView'");
  }

  @Override public void unbind(T target) {
    target.editView = null;
  }
}
