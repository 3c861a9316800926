/*
 * Continues sign-in after a preliminary server response.
 */
package com.syletor.renyan.activities;

import android.widget.TextView;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class LoginResponseCallback implements Action1 {

	final LoginActivity activity;
	final String userName;
	final String password;
	final TextView view;

	LoginResponseCallback(LoginActivity activity, String userName, String password, TextView view) {
		this.activity = activity;
		this.userName = userName;
		this.password = password;
		this.view = view;
	}

	@Override
	public void call(Object object) {
		handleResponse((ResponseHeaderEntity) object);
	}

	/**
	 * Retcode 1 calls login with the stored user name and password and leaves the loading
	 * indicator on for that call. Any other code hides loading and toasts the server message.
	 */
	public void handleResponse(ResponseHeaderEntity response) {
		if (response.getRetcode() == 1) {
			activity.login(userName, password, view);
		} else {
			activity.hideLoading();
			ToastUtils.showShortToast(response.getMsg());
		}
		// Runs in both branches, so the submitting view is enabled again whatever the result.
		view.setEnabled(true);
	}
}
