/*
 * Looks up the four views of the card-editing overlay in the inflated source by resource id and
 * stores them in the fragment's fields. findRequiredView makes each lookup mandatory, and unbind
 * clears the same four fields so the fragment no longer holds references to its views.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class CreateCardOverlayFragment$$ViewBinder<T extends CreateCardOverlayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_content_edit, "field 'mCardContentEdit'");
    target.mCardContentEdit = finder.castView(view, R.id.card_content_edit, "field 'mCardContentEdit'");
    view = finder.findRequiredView(source, R.id.card_content_edit_holder, "field 'mCardContentEditHolder'");
    target.mCardContentEditHolder = finder.castView(view, R.id.card_content_edit_holder, "field 'mCardContentEditHolder'");
    view = finder.findRequiredView(source, R.id.txt_word_count, "field 'mTxtCount'");
    target.mTxtCount = finder.castView(view, R.id.txt_word_count, "field 'mTxtCount'");
    view = finder.findRequiredView(source, R.id.bg, "field 'mBg'");
    // The background field is typed as a plain View, so it is assigned without going through
    // castView.
    target.mBg = view;
  }

  @Override public void unbind(T target) {
    target.mCardContentEdit = null;
    target.mCardContentEditHolder = null;
    target.mTxtCount = null;
    target.mBg = null;
  }
}
