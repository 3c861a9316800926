/*
 * Finds the text view of one tag row and stores it in the holder's text field; unbind clears that
 * field again.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class ChooseTagActivity$TagAdapter$TagViewHolder$$ViewBinder<T extends ChooseTagActivity.TagAdapter.TagViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
