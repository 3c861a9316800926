/*
 * Binds the pay-method selection panel holder. The wallet text view goes into walletText, and the
 * back button and the wallet and wechat rows each get a listener built from this binder and the
 * target. Only walletText is a field, so unbind clears just that one.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class PayActivity$PayMethodSelectHolder$$ViewBinder<T extends PayActivity.PayMethodSelectHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wallet_text, "field 'walletText'");
    target.walletText = finder.castView(view, R.id.wallet_text, "field 'walletText'");
    view = finder.findRequiredView(source, R.id.back_button, "method 'backButtonClicked'");
    view.setOnClickListener(new PayMethodSelectBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.wallet_container, "method 'walletButtonClicked'");
    view.setOnClickListener(new PayMethodSelectWalletClickListener(this, target));
    view = finder.findRequiredView(source, R.id.wechat_container, "method 'wechatButtonClicked'");
    view.setOnClickListener(new PayMethodSelectWechatClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.walletText = null;
  }
}
