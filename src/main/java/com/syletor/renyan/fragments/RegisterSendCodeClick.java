/*
 * Reads the phone field on click. It logs "24" and asks the register fragment to send a code, or
 * shows a toast when the input is rejected.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.util.ToastUtils;

class RegisterSendCodeClick implements View.OnClickListener {
  final RegisterFragment fragment;

  RegisterSendCodeClick(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    String phone = fragment.mTel.getText().toString();
    // Only the length is checked, so any 11 characters pass, for example "1380013800a". Inputs of
    // 10 or 12 characters show the toast and skip the log.
    if (phone.length() == 11) {
      RyApplication.getInstance().addRegisterLog("24", System.currentTimeMillis() + "(time)");
      fragment.sendCode(phone);
    } else {
      ToastUtils.showShortToast("请输入正确的手机号");
    }
  }
}
