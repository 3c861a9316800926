/*
 * Connects GuideActivity to its layout by casting the guide image into mGuideSrc and routing
 * confirm clicks to guideConfirm. unbind clears that one field.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_src, "field 'mGuideSrc'");
    target.mGuideSrc = finder.castView(view, R.id.guide_src, "field 'mGuideSrc'");
    view = finder.findRequiredView(source, R.id.guide_confirm, "method 'guideConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.guideConfirm();
      }
    });
  }

  /**
   * The confirm listener stays attached; only the image field is cleared.
   */
  @Override public void unbind(T target) {
    target.mGuideSrc = null;
  }
}
