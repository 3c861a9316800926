/*
 * Connects the public/private toggle row to an AlbumPrivateHolder. Each of the two text views is
 * stored in its field and also gets a debouncing listener. A tap on the public text calls
 * publickTextClick, and a tap on the private text calls privateTextClick; those methods write the
 * album status and restyle the pair. unbind nulls both fields.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

public class CreateAlbumAdapter$AlbumPrivateHolder$$ViewBinder<T extends CreateAlbumAdapter.AlbumPrivateHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler because one view fills both roles.
    view = finder.findRequiredView(source, R.id.public_text, "field 'publicText' and method 'publickTextClick'");
    target.publicText = finder.castView(view, R.id.public_text, "field 'publicText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.publickTextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.private_text, "field 'privateText' and method 'privateTextClick'");
    target.privateText = finder.castView(view, R.id.private_text, "field 'privateText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.privateTextClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.publicText = null;
    target.privateText = null;
  }
}
