/*
 * Handles the user lookup for a phone number during registration, after first hiding the loading
 * indicator.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class RegisterUserCheckSubscriber implements Action1 {
  final RegisterFragment fragment;

  final String phone;

  RegisterUserCheckSubscriber(RegisterFragment fragment, String phone) {
    this.fragment = fragment;
    this.phone = phone;
  }

  @Override
  public void call(Object o) {
    handleUser((User) o);
  }

  public void handleUser(User user) {
    fragment.hideLoading();
    // Any status other than 2 starts the countdown timer and disables the send-code button. It
    // then requests a verification code for the stored phone with the activity's channel code.
    // Status 2 only shows a toast.
    if (user.getStatus() != 2) {
      fragment.timer.start();

      fragment.mSendCode.setEnabled(false);
      fragment.repository.verifyCode(phone, AppUtils.getChannelCode(
          fragment.getActivity()));
    } else {
      ToastUtils.showShortToast("该手机用户已注册");
    }
  }
}
