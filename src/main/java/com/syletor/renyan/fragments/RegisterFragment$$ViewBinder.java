/*
 * Fills RegisterFragment's phone, code, password, send-code, next and back fields from the layout
 * by id. It also puts click listeners on the back view and on the base layout. unbind clears the
 * six fields but leaves the listeners on the views.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tel_num, "field 'mTel'");
    target.mTel = finder.castView(view, R.id.tel_num, "field 'mTel'");
    view = finder.findRequiredView(source, R.id.code, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.code, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.psd, "field 'mPsd'");
    target.mPsd = finder.castView(view, R.id.psd, "field 'mPsd'");
    view = finder.findRequiredView(source, R.id.get_key, "field 'mSendCode'");
    target.mSendCode = finder.castView(view, R.id.get_key, "field 'mSendCode'");
    view = finder.findRequiredView(source, R.id.next, "field 'mNext'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    // The description names both the field and the method, and is the text used in the error if
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onBack'");
    // Assigned without castView, so the field holds the found view as a plain View.
    target.mBack = view;
    view.setOnClickListener(new RegisterBackClick(this, target));
    // This view is looked up only to take a click listener. No field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.base_layout, "method 'clickBaseLayout'");
    view.setOnClickListener(new RegisterBaseLayoutClick(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mTel = null;
    target.mCode = null;
    target.mPsd = null;
    target.mSendCode = null;
    target.mNext = null;
    target.mBack = null;
  }
}
