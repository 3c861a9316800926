/*
 * Wires the CreateAlbumActivity layout to its fields and click handlers. bind looks up each
 * required view by id in the source, casts it into the target's field, and attaches debounced
 * listeners that call the target's back and finish methods. unbind clears the three view fields.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

public class CreateAlbumActivity$$ViewBinder<T extends CreateAlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here; the quoted text
    // names the field or method in that failure.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_base_create_album, "field 'mBaseLayout'");
    target.mBaseLayout = finder.castView(view, R.id.layout_base_create_album, "field 'mBaseLayout'");
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a quick double tap calls onBackClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.finish, "method 'onFinishClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFinishClick();
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the view fields are cleared; the click listeners set in bind stay on their views.
    target.banner = null;
    target.recyclerView = null;
    target.mBaseLayout = null;
  }
}
