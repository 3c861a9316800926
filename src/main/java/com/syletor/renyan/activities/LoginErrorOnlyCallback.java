/*
 * Error action that forwards the throwable to the login screen's handleError without touching the
 * loading indicator, so the indicator stays as it was.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class LoginErrorOnlyCallback implements Action1 {

	final LoginActivity activity;

	LoginErrorOnlyCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object object) {
		handleError((Throwable) object);
	}

	public void handleError(Throwable error) {
		this.activity.handleError(error);
	}
}
