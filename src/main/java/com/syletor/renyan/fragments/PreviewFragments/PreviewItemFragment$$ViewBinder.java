/*
 * Looks up the views of a preview page by resource id and stores them in the fragment's fields.
 * Album name and the two tags are required. Image and content are optional because some template
 * layouts leave them out. unbind clears all five fields.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class PreviewItemFragment$$ViewBinder<T extends PreviewItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findOptionalView with a null description does not fail when the id is missing, so the field
    // is null for layouts without that view. bindData checks for this.
    view = finder.findOptionalView(source, R.id.card_image, null);
    target.mCardImage = finder.castView(view, R.id.card_image, "field 'mCardImage'");
    view = finder.findOptionalView(source, R.id.card_content, null);
    target.mCardContent = finder.castView(view, R.id.card_content, "field 'mCardContent'");
    view = finder.findRequiredView(source, R.id.card_album_name, "field 'mAlbumName'");
    target.mAlbumName = finder.castView(view, R.id.card_album_name, "field 'mAlbumName'");
    view = finder.findRequiredView(source, R.id.tag_main, "field 'mTagMain'");
    target.mTagMain = finder.castView(view, R.id.tag_main, "field 'mTagMain'");
    view = finder.findRequiredView(source, R.id.tag_sub, "field 'mTagSub'");
    target.mTagSub = finder.castView(view, R.id.tag_sub, "field 'mTagSub'");
  }

  @Override public void unbind(T target) {
    target.mCardImage = null;
    target.mCardContent = null;
    target.mAlbumName = null;
    target.mTagMain = null;
    target.mTagSub = null;
  }
}
