/*
 * Fills CardFragment's view fields from the view passed to ButterKnife.bind and clears them in
 * unbind. The four count and location views are required, so binding fails with an error naming
 * the field when the layout lacks one. The five card views are looked up as optional and stay null
 * when the layout has no such id, which is why the fragment null-checks them before use.
 */
package com.syletor.renyan.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class CardFragment$$ViewBinder<T extends CardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewed_count, "field 'mViewedCount'");
    target.mViewedCount = finder.castView(view, R.id.viewed_count, "field 'mViewedCount'");
    view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
    target.mCommentCount = finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
    view = finder.findRequiredView(source, R.id.location, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.location, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.location_holder, "field 'mLocationHolder'");
    target.mLocationHolder = finder.castView(view, R.id.location_holder, "field 'mLocationHolder'");
    // Optional lookups pass no description, because a missing view gives null rather than an
    // error.
    view = finder.findOptionalView(source, R.id.card_image, null);
    target.mCardImage = finder.castView(view, R.id.card_image, "field 'mCardImage'");
    view = finder.findOptionalView(source, R.id.card_content, null);
    target.mCardContent = finder.castView(view, R.id.card_content, "field 'mCardContent'");
    view = finder.findOptionalView(source, R.id.card_album_name, null);
    target.mCardAlbumName = finder.castView(view, R.id.card_album_name, "field 'mCardAlbumName'");
    view = finder.findOptionalView(source, R.id.tag_main, null);
    target.mTagMain = finder.castView(view, R.id.tag_main, "field 'mTagMain'");
    view = finder.findOptionalView(source, R.id.tag_sub, null);
    target.mTagSub = finder.castView(view, R.id.tag_sub, "field 'mTagSub'");
  }

  /**
   * Clears every field that bind set, the optional ones included.
   */
  @Override public void unbind(T target) {
    target.mViewedCount = null;
    target.mCommentCount = null;
    target.mLocation = null;
    target.mLocationHolder = null;
    target.mCardImage = null;
    target.mCardContent = null;
    target.mCardAlbumName = null;
    target.mTagMain = null;
    target.mTagSub = null;
  }
}
