/*
 * Binds the tag-choosing screen. It finds the edit box, the main-tag label and the tag list by id
 * and stores them in the activity's fields, then hooks the back and finish buttons to listener
 * objects holding the activity. unbind nulls the three fields but leaves those listeners attached.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class ChooseTagActivity$$ViewBinder<T extends ChooseTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_edit, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.text_edit, "field 'editText'");
    view = finder.findRequiredView(source, R.id.main_tag_text, "field 'mainTag'");
    target.mainTag = (TextView) finder.castView(view, R.id.main_tag_text, "field 'mainTag'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycle_view, "field 'recyclerView'");
    // Each description names the field or method the view serves, so ButterKnife's error for a
    // missing or mistyped view points at it.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new ChooseTagBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.finish, "method 'onFinishClick'");
    view.setOnClickListener(
      new ChooseTagFinishClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.editText = null;
    target.mainTag = null;
    target.recyclerView = null;
  }
}
