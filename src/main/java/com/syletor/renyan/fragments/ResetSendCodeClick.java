/*
 * Reads the phone field on click. It logs "15" and asks the reset-password fragment to send a
 * code, or shows a toast when the input is rejected.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.util.ToastUtils;

class ResetSendCodeClick implements View.OnClickListener {
  final ResetPsdFragment fragment;

  ResetSendCodeClick(ResetPsdFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    String phone = fragment.mTel.getText().toString();
    // Only the length is checked, so any 11 characters pass. Other lengths show the toast and skip
    // the log.
    if (phone.length() == 11) {
      RyApplication.getInstance().addRegisterLog("15", System.currentTimeMillis() + "(time)");
      fragment.sendCode(phone);
    } else {
      ToastUtils.showShortToast("请输入正确的手机号");
    }
  }
}
