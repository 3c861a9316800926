/*
 * Binds LoginFragment's phone and password inputs, third-party block, bottom bar and login button
 * for ButterKnife.bind. It also attaches click listeners to the tel_register, forget_psd and
 * base_layout views, each built with this binder and the target fragment. unbind clears the five
 * view fields but leaves the three click listeners on their views.
 */
package com.syletor.renyan.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tel_num, "field 'mTel'");
    target.mTel = finder.castView(view, R.id.tel_num, "field 'mTel'");
    view = finder.findRequiredView(source, R.id.psd, "field 'mPsd'");
    target.mPsd = finder.castView(view, R.id.psd, "field 'mPsd'");
    view = finder.findRequiredView(source, R.id.third_part_login, "field 'mLoginOpenBlock'");
    target.mLoginOpenBlock = finder.castView(view, R.id.third_part_login, "field 'mLoginOpenBlock'");
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'");
    target.mBottomBar = finder.castView(view, R.id.bottom_bar, "field 'mBottomBar'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    // The quoted text names the method in a failed lookup's message. The listener set here is
    // LoginClickListener, while forget_psd gets LoginClickAction.
    view = finder.findRequiredView(source, R.id.tel_register, "method 'onClick'");
    view.setOnClickListener(new LoginClickListener(this,target));
    view = finder.findRequiredView(source, R.id.forget_psd, "method 'onClick'");
    view.setOnClickListener(new LoginClickAction(this,target));
    // Clicks anywhere on base_layout go to LoginBaseLayoutClick.
    view = finder.findRequiredView(source, R.id.base_layout, "method 'clickBaseLayout'");
    view.setOnClickListener(new LoginBaseLayoutClick(this,target));
  }

  @Override
  public void unbind(T target) {
    target.mTel = null;
    target.mPsd = null;
    target.mLoginOpenBlock = null;
    target.mBottomBar = null;
    target.mLoginBtn = null;
  }
}
