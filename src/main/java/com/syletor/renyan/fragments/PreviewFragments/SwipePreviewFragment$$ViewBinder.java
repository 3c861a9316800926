/*
 * Looks up the pager, page indicator, template hint, outer layout and two buttons by resource id
 * and stores them in the fragment. The confirm and back buttons also get click listeners. The
 * description strings pair them with the fragment's confirm and back methods and appear in the
 * error raised when a required view is missing. unbind clears the six fields.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class SwipePreviewFragment$$ViewBinder<T extends SwipePreviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.preview_pager, "field 'mPreviewPager'");
    target.mPreviewPager = finder.castView(view, R.id.preview_pager, "field 'mPreviewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.txt_select_template, "field 'mSelectTemplateHint'");
    target.mSelectTemplateHint = finder.castView(view, R.id.txt_select_template, "field 'mSelectTemplateHint'");
    view = finder.findRequiredView(source, R.id.totalWrap, "field 'baseLayout'");
    target.baseLayout = finder.castView(view, R.id.totalWrap, "field 'baseLayout'");
    // The same view is both stored in a field and given a click listener built from this binder
    // and the target fragment.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirmBtn' and method 'confirm'");
    target.confirmBtn = finder.castView(view, R.id.confirm, "field 'confirmBtn'");
    view.setOnClickListener(new ConfirmClickListener(this, target));
    view = finder.findRequiredView(source, R.id.back, "field 'backBtn' and method 'back'");
    target.backBtn = finder.castView(view, R.id.back, "field 'backBtn'");
    view.setOnClickListener(new BackClickListener(this, target));
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mPreviewPager = null;
    target.mIndicator = null;
    target.mSelectTemplateHint = null;
    target.baseLayout = null;
    target.confirmBtn = null;
    target.backBtn = null;
  }
}
