/*
 * Handles the avatar fetch step of login.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class UserAvatarFetchCallback implements Action1 {

	final LoginActivity activity;

	final int userId;

	final String token;

	UserAvatarFetchCallback(LoginActivity activity, int userId, String token) {
		this.activity = activity;
		this.userId = userId;
		this.token = token;
	}

	@Override
	public void call(Object object) {
		handleResponse((ResponseHeaderEntity) object);
	}

	public void handleResponse(ResponseHeaderEntity user) {
		// A non-1 retcode hides loading and shows a fixed avatar-fetch failure toast, but the flow
		// still moves on: resendVerifyCode runs for every response with the captured uid and
		// token.
		if (user.getRetcode() != 1) {
			this.activity.hideLoading();
			ToastUtils.showShortToast("获取用户头像失败");
		}
		this.activity.resendVerifyCode(this.userId, this.token);
	}
}
