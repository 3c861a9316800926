/*
 * Error action for a login-screen request that clears the loading indicator before handing the
 * throwable to handleError, in the same order as LoginErrorCallback.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class LoginErrorHideProgressCallback implements Action1 {

	final LoginActivity activity;

	LoginErrorHideProgressCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object object) {
		handleError((Throwable) object);
	}

	public void handleError(Throwable error) {
		this.activity.hideLoading();
		this.activity.handleError(error);
	}
}
