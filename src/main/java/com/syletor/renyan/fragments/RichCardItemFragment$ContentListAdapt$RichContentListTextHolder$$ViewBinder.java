/*
 * Looks up the text row's required view and stores it in the holder's textView, failing when the
 * view is absent or not the field's type; unbind sets the field back to null.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class RichCardItemFragment$ContentListAdapt$RichContentListTextHolder$$ViewBinder<T extends RichCardItemFragment.ContentListAdapt.RichContentListTextHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rich_content_list_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.rich_content_list_text, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
  }
}
