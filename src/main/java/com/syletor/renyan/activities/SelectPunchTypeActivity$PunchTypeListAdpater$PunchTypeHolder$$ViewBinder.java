/*
 * Binds the name TextView inside each punch type row to the holder's punchTypeName field, looking
 * it up in the row view passed as source; unbinding nulls that field.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class SelectPunchTypeActivity$PunchTypeListAdpater$PunchTypeHolder$$ViewBinder<T extends SelectPunchTypeActivity.PunchTypeListAdpater.PunchTypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.punch_type_name, "field 'punchTypeName'");
    target.punchTypeName = finder.castView(view, R.id.punch_type_name, "field 'punchTypeName'");
  }

  @Override public void unbind(T target) {
    target.punchTypeName = null;
  }
}
