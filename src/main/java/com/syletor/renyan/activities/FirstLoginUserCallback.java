package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class FirstLoginUserCallback implements Action1 {

	final LoginActivity activity;

	final String userName;

	FirstLoginUserCallback(LoginActivity activity, String userName) {
		this.activity = activity;
		this.userName = userName;
	}

	@Override
	public void call(Object object) {
		handleUser((User) object);
	}

	/**
	 * On retcode 1 the user is saved first. A first login (flag 1) uploads the platform avatar;
	 * otherwise it goes to resendVerifyCode. No view is re-enabled here.
	 */
	public void handleUser(User user) {
		if (user.getRetcode() == 1) {
			this.activity.accountRepository.saveUser(this.activity, user);
			if (user.getIsFirstLogin() == 1) {
				this.activity.uploadAvatar(this.userName, user.getUser().getUid(),
						user.getToken());
			} else {
				this.activity.resendVerifyCode(user.getUser().getUid(),
						user.getToken());
			}
		} else {
			this.activity.hideLoading();
			ToastUtils.showShortToast(user.getMsg());
		}
	}
}
