/*
 * Handles the user returned by a login request.
 */
package com.syletor.renyan.activities;

import android.widget.TextView;

import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class UserLoginCallback implements Action1 {

	final TextView view;
	final LoginActivity activity;

	UserLoginCallback(LoginActivity activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void call(Object object) {
		handleUser((User) object);
	}

	public void handleUser(User user) {
		// Retcode 1 saves the user, then requests the verify code with the returned uid and token.
		// Other codes hide loading and toast the server message.
		if (user.getRetcode() == 1) {
			this.activity.accountRepository.saveUser(this.activity, user);
			this.activity.resendVerifyCode(user.getUser().getUid(),
					user.getToken());
		} else {
			this.activity.hideLoading();
			ToastUtils.showShortToast(user.getMsg());
		}
		// The submitting view is re-enabled in both cases.
		view.setEnabled(true);
	}
}
