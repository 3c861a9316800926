/*
 * Connects the generic title/text row's views to an AlbumItemHolder. The text container is both
 * stored and given a debouncing click listener that calls onClickContainer, which uses the
 * holder's actionType to pick the dispatched key. The title and text views are only stored, and
 * unbind nulls all three fields.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

public class CreateAlbumAdapter$AlbumItemHolder$$ViewBinder<T extends CreateAlbumAdapter.AlbumItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same container view serves as the click target, so the listener goes on the reference
    // just cast into target.container.
    view = finder.findRequiredView(source, R.id.text_container, "field 'container' and method 'onClickContainer'");
    target.container = finder.castView(view, R.id.text_container, "field 'container'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickContainer();
      }
    });
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.text = null;
    target.title = null;
  }
}
