/*
 * Stores the date row's required view in the holder's textView, failing when it is absent or of
 * the wrong type, and unbind clears that one field; no click listeners are set.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class RichCardItemFragment$ContentListAdapt$RichContentListTimestampHolder$$ViewBinder<T extends RichCardItemFragment.ContentListAdapt.RichContentListTimestampHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rich_content_list_timestamp, "field 'textView'");
    target.textView = finder.castView(view, R.id.rich_content_list_timestamp, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
  }
}
