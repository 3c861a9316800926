/*
 * Login failure handler that hides loading, reports the error and then re-enables the submitting
 * view.
 */
package com.syletor.renyan.activities;

import android.widget.TextView;
import rx.functions.Action1;

class LoginFailureCallback implements Action1 {

	final LoginActivity activity;
	final TextView view;

	LoginFailureCallback(LoginActivity activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void call(Object object) {
		handleError((Throwable) object);
	}

	/**
	 * Here the view is re-enabled after handleError; the Enable and Restore variants re-enable it
	 * before.
	 */
	public void handleError(Throwable error) {
		this.activity.hideLoading();
		this.activity.handleError(error);
		this.view.setEnabled(true);
	}
}
