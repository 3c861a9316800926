/*
 * Butter Knife binder that finds the required back view, casts it into the target's back field and
 * attaches a click listener built from this binder and the target. unbind clears only that field.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class CommentCardActivity$$ViewBinder<T extends CommentCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new CommentCardBackClickListener(this,target));
  }

  @Override public void unbind(T target) {
    target.back = null;
  }
}
