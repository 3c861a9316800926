/*
 * Connects the views of a CreateAlbumOverlayFragment's layout to its fields. bind looks up each
 * view by resource id in source through ButterKnife's Finder and, for typed fields, casts it with
 * castView. unbind clears the same eleven fields. The description string passed with each lookup
 * names the field for the error raised when a view is missing or of the wrong type.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class CreateAlbumOverlayFragment$$ViewBinder<T extends CreateAlbumOverlayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The first three fields are plain View, so they are only looked up and skip the castView type
    // check.
    target.mBase = (View) finder.findRequiredView(source, R.id.base_layout, "field 'mBase'");
    target.mBg = (View) finder.findRequiredView(source, R.id.bg, "field 'mBg'");
    target.mBg2 = (View) finder.findRequiredView(source, R.id.bg_2, "field 'mBg2'");
    // castView checks the view against the declared field type, so a field's type and its view in
    // the layout must change together.
    target.mTagMainEdit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag_main_edit, "field 'mTagMainEdit'"), R.id.tag_main_edit, "field 'mTagMainEdit'");
    target.mTagSubEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tag_sub_edit, "field 'mTagSubEdit'"), R.id.tag_sub_edit, "field 'mTagSubEdit'");
    target.mAlbumNameEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.album_name_edit, "field 'mAlbumNameEdit'"), R.id.album_name_edit, "field 'mAlbumNameEdit'");
    target.mAlbumAboutEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.album_introduce_edit, "field 'mAlbumAboutEdit'"), R.id.album_introduce_edit, "field 'mAlbumAboutEdit'");
    target.mAboutEditHolder = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.album_about_edit_holder, "field 'mAboutEditHolder'"), R.id.album_about_edit_holder, "field 'mAboutEditHolder'");
    target.mTextCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_count, "field 'mTextCount'"), R.id.text_count, "field 'mTextCount'");
    target.mLayoutTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_top, "field 'mLayoutTop'"), R.id.layout_top, "field 'mLayoutTop'");
    target.mLayoutBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'"), R.id.layout_bottom, "field 'mLayoutBottom'");
  }

  /**
   * Drops every view reference held by the fragment; bind has to run again before any of these
   * fields is used.
   */
  @Override
  public void unbind(T target) {
    target.mBase = null;
    target.mBg = null;
    target.mBg2 = null;
    target.mTagMainEdit = null;
    target.mTagSubEdit = null;
    target.mAlbumNameEdit = null;
    target.mAlbumAboutEdit = null;
    target.mAboutEditHolder = null;
    target.mTextCount = null;
    target.mLayoutTop = null;
    target.mLayoutBottom = null;
  }
}
