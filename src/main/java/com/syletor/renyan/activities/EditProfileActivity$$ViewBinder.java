/*
 * Connects EditProfileActivity to its layout: bind looks up each required view by id, casts it
 * into the matching target field, and attaches debouncing click listeners that call the target's
 * handlers. unbind then clears the four view fields. The avatar view is both a field and a click
 * source. The two holder rows share one handler, which tells them apart by the view passed in.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

/**
 * The description strings only label each binding in the error ButterKnife raises when a required
 * view is not found.
 */
public class EditProfileActivity$$ViewBinder<T extends EditProfileActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.introduce, "field 'mAboutMe'");
    target.mAboutMe = finder.castView(view, R.id.introduce, "field 'mAboutMe'");
    view = finder.findRequiredView(source, R.id.genders, "field 'mGenders'");
    target.mGenders = finder.castView(view, R.id.genders, "field 'mGenders'");
    // One lookup serves both the mAvatar field and the changeAvatar listener, so the label names
    // both.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'changeAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeAvatar();
      }
    });
    // Only a listener is bound here, with no field, so unbind has nothing to clear for back,
    // confirm or the holders.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.user_name_holder, "method 'holderClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.holderClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.introduce_holder, "method 'holderClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.holderClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mUserName = null;
    target.mAboutMe = null;
    target.mGenders = null;
    target.mAvatar = null;
  }
}
