/*
 * Connects the money row's views to an AlbumMoneyHolder. The container is stored and also forwards
 * clicks to onContainerClick. The money text is only stored. The description view is never stored,
 * but its clicks reach onDescClick. Both listeners are debouncing, so rapid repeat taps are
 * suppressed, and unbind nulls the two stored fields.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

public class CreateAlbumAdapter$AlbumMoneyHolder$$ViewBinder<T extends CreateAlbumAdapter.AlbumMoneyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_container, "field 'container' and method 'onContainerClick'");
    target.container = finder.castView(view, R.id.text_container, "field 'container'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onContainerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.money_text, "field 'text'");
    target.text = finder.castView(view, R.id.money_text, "field 'text'");
    // This view is looked up only to attach the listener, so it needs no matching null in unbind.
    view = finder.findRequiredView(source, R.id.description, "method 'onDescClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onDescClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.text = null;
  }
}
