/*
 * Binds the custom-amount panel holder. The amount EditText goes into the target's editText field,
 * and the close and confirm buttons get listeners made from this binder and the target. The
 * confirm panel uses the same two button ids, so each holder must be bound against its own panel
 * root.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class PayActivity$CustomPayHolder$$ViewBinder<T extends PayActivity.CustomPayHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_view_money_amount, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_view_money_amount, "field 'editText'");
    view = finder.findRequiredView(source, R.id.close_button, "method 'closeButtonOnclick'");
    view.setOnClickListener(new PayCustomHolderCloseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.confirm_button, "method 'confirmButtonOnclick'");
    view.setOnClickListener(new PayCustomHolderConfirmClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.editText = null;
  }
}
