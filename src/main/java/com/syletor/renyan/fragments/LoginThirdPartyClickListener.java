/*
 * Starts a third-party login from whichever of the three buttons was clicked. Each branch logs
 * that button's own code, disables the button and sets keyboardOffset and retryCount on the
 * fragment before the shared login call.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.application.RyApplication;

class LoginThirdPartyClickListener implements View.OnClickListener {
  final LoginFragment fragment;

  LoginThirdPartyClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.login_weixin:
        RyApplication.getInstance().addRegisterLog("10", System.currentTimeMillis() + "(time)");
        // Only the weixin branch sets analyticsPending; the weibo and qq branches leave it
        // unchanged.
        fragment.analyticsPending = true;
        fragment.weixinButton.setEnabled(false);
        fragment.keyboardOffset = 2;
        fragment.retryCount = 2;
        break;
      case R.id.login_weibo:
        RyApplication.getInstance().addRegisterLog("11", System.currentTimeMillis() + "(time)");
        fragment.weiboButton.setEnabled(false);
        fragment.keyboardOffset = 3;
        fragment.retryCount = 1;
        break;
      case R.id.login_qq:
        RyApplication.getInstance().addRegisterLog("12", System.currentTimeMillis() + "(time)");
        fragment.qqButton.setEnabled(false);
        // For example, login_qq gives keyboardOffset 4 and then login(3).
        fragment.keyboardOffset = 4;
        fragment.retryCount = 3;
        break;
    }

    // Runs for any id, so a view matching no case still logs "33" and calls login with whatever
    // retryCount the fragment already held.
    RyApplication.getInstance().addRegisterLog("33", System.currentTimeMillis() + "(time)");
    fragment.login(fragment.retryCount);
  }
}
