/*
 * Wires ReportActivity's views once its layout is set. The reasons list is looked up and stored in
 * the activity's field, and click listeners go on the back and confirm views. Each lookup is
 * required, so a missing id fails at bind time.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reasons, "field 'mReasonsView'");
    target.mReasonsView = finder.castView(view, R.id.reasons, "field 'mReasonsView'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new ReportBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.confirm, "method 'confirm'");
    view.setOnClickListener(new ReportConfirmClickListener(this, target));
  }

  /**
   * Only the list field is cleared, because back and confirm are given listeners but are never
   * stored in fields.
   */
  @Override public void unbind(T target) {
    target.mReasonsView = null;
  }
}
