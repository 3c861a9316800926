/*
 * Looks up the cover image and title views in an activities row layout and assigns them to the
 * holder's fields, failing through the finder if either view is missing.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class ActivitiesAdapter$VHItem$$ViewBinder<T extends ActivitiesAdapter.VHItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.cover, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  /**
   * Clearing both fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.title = null;
  }
}
