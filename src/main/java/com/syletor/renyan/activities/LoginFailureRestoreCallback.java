/*
 * Same order as LoginFailureEnableCallback: hide loading, make the triggering TextView clickable
 * again, then hand the throwable to the activity's handleError.
 */
package com.syletor.renyan.activities;

import android.widget.TextView;
import rx.functions.Action1;

class LoginFailureRestoreCallback implements Action1 {

	final LoginActivity activity;
	final TextView view;

	LoginFailureRestoreCallback(LoginActivity activity, TextView view) {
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
