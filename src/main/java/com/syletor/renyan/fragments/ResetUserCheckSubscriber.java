/*
 * Handles the user lookup for a phone number before a password reset, after first hiding the
 * loading indicator.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class ResetUserCheckSubscriber implements Action1 {
  final ResetPsdFragment fragment;

  final String phone;

  ResetUserCheckSubscriber(ResetPsdFragment fragment, String phone) {
    this.fragment = fragment;
    this.phone = phone;
  }

  @Override
  public void call(Object o) {
    handleUser((User) o);
  }

  public void handleUser(User user) {
    fragment.hideLoading();
    // The opposite test to registration: only status 2 starts the timer, disables the send-code
    // button and sends a verify code to the stored phone. Any other status shows a toast.
    if (user.getStatus() == 2) {
      fragment.timer.start();
      fragment.mSendCode.setEnabled(false);
      fragment.repository.sendVerifyCode(phone);
    } else {
      ToastUtils.showShortToast("该手机用户还未注册");
    }
  }
}
