/*
 * Binds the confirm-payment panel holder from the panel's inflated root. Two text views are stored
 * in the target's fields. The close button, the confirm button and the pay-method container each
 * get a listener object built from this binder and the target. unbind nulls only the two text
 * fields.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class PayActivity$ConfirmPayHolder$$ViewBinder<T extends PayActivity.ConfirmPayHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_amount_text, "field 'payAmountText'");
    target.payAmountText = finder.castView(view, R.id.pay_amount_text, "field 'payAmountText'");
    // The view with id pay_method_text is stored in the field named walletMoneyText, and the
    // description string carries that field name.
    view = finder.findRequiredView(source, R.id.pay_method_text, "field 'walletMoneyText'");
    target.walletMoneyText = finder.castView(view, R.id.pay_method_text, "field 'walletMoneyText'");
    view = finder.findRequiredView(source, R.id.close_button, "method 'closeButtonOnclick'");
    view.setOnClickListener(new PayConfirmHolderCloseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.confirm_button, "method 'confirmButtonOnclick'");
    view.setOnClickListener(new PayConfirmHolderConfirmClickListener(this, target));
    view = finder.findRequiredView(source, R.id.pay_method_container, "method 'payMethodContainerClicked'");
    view.setOnClickListener(new PayConfirmHolderPayMethodClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.payAmountText = null;
    target.walletMoneyText = null;
  }
}
