/*
 * Rx error action for a log upload that records only a fixed "log send fail" info message; the
 * throwable's details are not logged.
 */
package com.syletor.renyan.activities;

import android.util.Log;
import rx.functions.Action1;

class LogSendFailedCallback implements Action1 {

	final LoginActivity activity;

	LogSendFailedCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object object) {
		handleError((Throwable) object);
	}

	public void handleError(Throwable error) {
		Log.i("log", "log send fail");
	}
}
