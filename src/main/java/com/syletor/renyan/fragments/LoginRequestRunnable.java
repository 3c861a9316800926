/*
 * Holds one deferred request and sends phone, code, type and extra, together with the fragment's
 * keyboardOffset, when run. The request goes to enterActivity.publish when that is set, and
 * otherwise to loginActivity.register.
 */
package com.syletor.renyan.fragments;

class LoginRequestRunnable implements Runnable {
  final LoginFragment fragment;

  final String phone;

  final String code;

  final int type;

  final String extra;

  LoginRequestRunnable(LoginFragment fragment, String phone, String code,
      int type, String extra) {
    this.fragment = fragment;
    this.phone = phone;
    this.code = code;
    this.type = type;
    this.extra = extra;
  }

  @Override public void run() {
    // For publish, extra is wrapped in a one-element immutable list; register receives the bare
    // string.
    if (fragment.enterActivity != null) fragment.enterActivity.publish(fragment.keyboardOffset, phone, code, type, java.util.Collections.singletonList(extra)); else
    fragment.loginActivity.register(fragment.keyboardOffset,
        phone, code, type, extra);
  }
}
