/*
 * Login-screen error action: hides the loading indicator first, then passes the throwable to the
 * activity's shared handleError for reporting.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class LoginErrorCallback implements Action1 {

	final LoginActivity activity;

	LoginErrorCallback(LoginActivity activity) {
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
