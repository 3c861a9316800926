/*
 * Connects the tag row to an AlbumTagHolder. The tag text view is stored so bindTags can write
 * into it. Taps on the surrounding container go through a debouncing listener to onContainerClick.
 * unbind clears only the text field.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

public class CreateAlbumAdapter$AlbumTagHolder$$ViewBinder<T extends CreateAlbumAdapter.AlbumTagHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_text, "field 'text'");
    target.text = finder.castView(view, R.id.tag_text, "field 'text'");
    // The container is not kept as a field; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.tag_text_container, "method 'onContainerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onContainerClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
