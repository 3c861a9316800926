/*
 * Binds ImageDetailActivity's views, and each of the two views gets a listener that calls the
 * activity's close handler.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

/**
 * Binds the dark background and the picture of ImageDetailActivity; a tap on either closes it.
 */
public class ImageDetailActivity$$ViewBinder<T extends ImageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.image_detail_bg, "field 'mBgLayout' and method 'onBgClick'");
    target.mBgLayout = view;
    view.setOnClickListener(new ImageDetailBgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.image_detail, "field 'mImageDetail' and method 'onImClick'");
    target.mImageDetail = finder.castView(view, R.id.image_detail, "field 'mImageDetail'");
    view.setOnClickListener(new ImageDetailImClickListener(this, target));
  }

  @Override public void unbind(T target) {
    // Clearing both fields stops the activity from holding the views after unbinding.
    target.mBgLayout = null;
    target.mImageDetail = null;
  }
}
