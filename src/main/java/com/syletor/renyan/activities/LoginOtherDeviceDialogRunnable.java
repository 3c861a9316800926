/*
 * Runnable that shows a notice on the login screen saying the account was signed in on another
 * device; its confirm button is given a null listener.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.views.dialog.CommonDialog;

class LoginOtherDeviceDialogRunnable implements Runnable {

	final LoginActivity activity;

	LoginOtherDeviceDialogRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new CommonDialog(this.activity)
				.setTitle("人言")
				.setMessage("您的账号在其他设备登录")
				.setPositiveButton("确定",
						(View.OnClickListener) null).show();
	}
}
