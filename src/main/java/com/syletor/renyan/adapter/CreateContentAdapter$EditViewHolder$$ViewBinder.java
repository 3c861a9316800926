/*
 * Binds and releases the single EditText view of a text row holder.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class CreateContentAdapter$EditViewHolder$$ViewBinder<T extends CreateContentAdapter.EditViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the layout lacks the id, and
    // castView then casts the view to the field's type.
    target.editText = finder.castView((View) finder.findRequiredView(source, R.id.edit, "field 'editText'"), R.id.edit, "field 'editText'");
  }

  @Override
  public void unbind(T target) {
    target.editText = null;
  }
}
