/*
 * Fills an image row holder's imageView and deleteBtn from the row layout on bind, and nulls both
 * on unbind so the holder drops its view references.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class CreateContentAdapter$ImageViewHolder$$ViewBinder<T extends CreateContentAdapter.ImageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imageView = finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'");
    // The same delete_btn id is also looked up by the video holder's binder.
    target.deleteBtn = finder.castView((View) finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn'"), R.id.delete_btn, "field 'deleteBtn'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.deleteBtn = null;
  }
}
