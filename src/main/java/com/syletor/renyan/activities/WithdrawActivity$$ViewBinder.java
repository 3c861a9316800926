/*
 * ButterKnife binder for the withdraw screen: it stores the amount input and the balance label and
 * attaches the submit, withdraw-all and back listeners; unbind clears only the two stored fields.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.withdraw_num, "field 'withdrawNum'");
    target.withdrawNum = finder.castView(view, R.id.withdraw_num, "field 'withdrawNum'");
    view = finder.findRequiredView(source, R.id.balance, "field 'allBalance'");
    target.allBalance = finder.castView(view, R.id.balance, "field 'allBalance'");
    // Views bound only for clicks are not kept on the activity, so unbind has nothing to clear for
    // them; each listener receives this binder and the target.
    view = finder.findRequiredView(source, R.id.withdraw, "method 'onWithdraw'");
    view.setOnClickListener(new WithdrawSubmitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.all_button, "method 'onAll'");
    view.setOnClickListener(new WithdrawAllClickListener(this, target));
    view = finder.findRequiredView(source, R.id.back, "method 'onBack'");
    view.setOnClickListener(new WithdrawBackClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.withdrawNum = null;
    target.allBalance = null;
  }
}
