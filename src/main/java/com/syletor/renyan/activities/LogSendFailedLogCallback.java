/*
 * Error action for a log upload: an info line tagged "log" marks the failure, and the error itself
 * is discarded without being shown.
 */
package com.syletor.renyan.activities;

import android.util.Log;
import rx.functions.Action1;

class LogSendFailedLogCallback implements Action1 {

	final LoginActivity activity;

	LogSendFailedLogCallback(LoginActivity activity) {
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
