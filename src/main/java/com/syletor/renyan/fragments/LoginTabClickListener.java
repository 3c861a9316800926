/*
 * Switches the login fragment's page according to the clicked view's id, logging a code with the
 * current time first.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.application.RyApplication;

class LoginTabClickListener implements View.OnClickListener {
  final LoginFragment fragment;

  LoginTabClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    // tel_register logs "29" and shows page 2, while forget_psd logs "9" and shows page 3. Any
    // other id does nothing.
    switch (view.getId()) {
      case R.id.tel_register:
        RyApplication.getInstance().addRegisterLog("29", System.currentTimeMillis() + "(time)");
        fragment.showPage(2);
        break;
      case R.id.forget_psd:
        RyApplication.getInstance().addRegisterLog("9", System.currentTimeMillis() + "(time)");
        fragment.showPage(3);
        break;
    }
  }
}
