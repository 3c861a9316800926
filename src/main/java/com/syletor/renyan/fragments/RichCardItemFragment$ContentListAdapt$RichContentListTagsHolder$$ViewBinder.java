/*
 * Fills a tag row holder's firstTag and secondTag from the two tag views under source, failing if
 * either is missing, and clears both in unbind; no click handling is attached.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class RichCardItemFragment$ContentListAdapt$RichContentListTagsHolder$$ViewBinder<T extends RichCardItemFragment.ContentListAdapt.RichContentListTagsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_tag, "field 'firstTag'");
    target.firstTag = finder.castView(view, R.id.first_tag, "field 'firstTag'");
    view = finder.findRequiredView(source, R.id.second_tag, "field 'secondTag'");
    target.secondTag = finder.castView(view, R.id.second_tag, "field 'secondTag'");
  }

  /**
   * Only the two fields are cleared; the views themselves are untouched.
   */
  @Override public void unbind(T target) {
    target.firstTag = null;
    target.secondTag = null;
  }
}
