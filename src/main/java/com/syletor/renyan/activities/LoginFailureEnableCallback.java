/*
 * Failure action for a login request: it stops the loading indicator and re-enables the passed
 * view before the error is reported, so the control is usable again even if reporting throws.
 */
package com.syletor.renyan.activities;

import android.widget.TextView;
import rx.functions.Action1;

class LoginFailureEnableCallback implements Action1 {

	final LoginActivity activity;
	final TextView view;

	LoginFailureEnableCallback(LoginActivity activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void call(Object object) {
		handleError((Throwable) object);
	}

	public void handleError(Throwable error) {
		this.activity.hideLoading();
		this.view.setEnabled(true);
		this.activity.handleError(error);
	}
}
