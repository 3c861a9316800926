/*
 * Binds TagCardHolder's view fields from an inflated template layout. The tag text and the follow
 * icon are required, so binding fails if either id is missing. The image, content text, container
 * and rest hint are optional and stay null when their id is absent. unbind clears all six fields
 * so the holder drops its view references.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class TagCardThumbAdapter$TagCardHolder$$ViewBinder<T extends TagCardThumbAdapter.TagCardHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookups pass a null description and return null for a missing id; castView still
    // gets the field name for its error messages.
    view = (View) finder.findOptionalView(source, R.id.card_image, null);
    target.cardImage = finder.castView(view, R.id.card_image, "field 'cardImage'");
    view = (View) finder.findOptionalView(source, R.id.card_content, null);
    target.cardContent = finder.castView(view, R.id.card_content, "field 'cardContent'");
    view = (View) finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
    view = (View) finder.findOptionalView(source, R.id.content_container, null);
    target.contentContainer = finder.castView(view, R.id.content_container, "field 'contentContainer'");
    view = (View) finder.findOptionalView(source, R.id.rest_hint, null);
    target.restHint = finder.castView(view, R.id.rest_hint, "field 'restHint'");
    view = (View) finder.findRequiredView(source, R.id.is_follow_iv, "field 'followIv'");
    target.followIv = finder.castView(view, R.id.is_follow_iv, "field 'followIv'");
  }

  /**
   * Nulling every field lets the views be released even while the holder object stays alive.
   */
  @Override public void unbind(T target) {
    target.cardImage = null;
    target.cardContent = null;
    target.tag = null;
    target.contentContainer = null;
    target.restHint = null;
    target.followIv = null;
  }
}
