package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class TagCardThumbAdapterCopy$TagCardHolder$$ViewBinder<T extends TagCardThumbAdapterCopy.TagCardHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All four views are required; binding fails if card_thumb_tag_temp_all lacks any of these
    // ids.
    view = (View) finder.findRequiredView(source, R.id.card_image_rect, "field 'imageRect'");
    target.imageRect = finder.castView(view, R.id.card_image_rect, "field 'imageRect'");
    view = (View) finder.findRequiredView(source, R.id.card_image_circle, "field 'imageCircle'");
    target.imageCircle = finder.castView(view, R.id.card_image_circle, "field 'imageCircle'");
    view = (View) finder.findRequiredView(source, R.id.card_content, "field 'cardContent'");
    target.cardContent = finder.castView(view, R.id.card_content, "field 'cardContent'");
    view = (View) finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
  }

  /**
   * Clears every bound view reference on the holder.
   */
  @Override public void unbind(T target) {
    target.imageRect = null;
    target.imageCircle = null;
    target.cardContent = null;
    target.tag = null;
  }
}
