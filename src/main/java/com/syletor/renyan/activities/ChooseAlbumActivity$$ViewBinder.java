/*
 * Finds the album-choosing screen's views by id through ButterKnife's finder and stores them in
 * the target activity's fields. It also attaches the click listeners for the preview and back
 * buttons. unbind clears only the four view fields.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rey.material.widget.CheckBox;
import com.syletor.renyan.R;

public class ChooseAlbumActivity$$ViewBinder<T extends ChooseAlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the field or method it serves, so ButterKnife's
    // error for a missing or wrongly typed view names it.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.wx_m, "field 'wxMoment'");
    target.wxMoment = (CheckBox) finder.castView(view, R.id.wx_m, "field 'wxMoment'");
    view = finder.findRequiredView(source, R.id.wb, "field 'wb'");
    target.wb = (CheckBox) finder.castView(view, R.id.wb, "field 'wb'");
    view = finder.findRequiredView(source, R.id.base_layout, "field 'baseLayout'");
    target.baseLayout = (RelativeLayout) finder.castView(view, R.id.base_layout, "field 'baseLayout'");
    // The preview and back views go into no field; the listeners hold the target, so unbind leaves
    // them as they are.
    view = finder.findRequiredView(source, R.id.preview, "method 'onClick'");
    view.setOnClickListener(
      new ChooseAlbumPreviewClickListener(this, target));
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(
      new ChooseAlbumBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.wxMoment = null;
    target.wb = null;
    target.baseLayout = null;
  }
}
