/*
 * Logs the outcome of a log upload.
 */
package com.syletor.renyan.activities;

import android.util.Log;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.functions.Action1;

class LogSendResultCallback implements Action1 {

	final LoginActivity activity;

	LogSendResultCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object object) {
		handleResponse((ResponseHeaderEntity) object);
	}

	public void handleResponse(ResponseHeaderEntity response) {
		// Retcode 1 counts as success. Any other code logs the same failure text the error actions
		// use, so a server refusal and a transport error look alike in the log.
		if (response.getRetcode() == 1) {
			Log.i("log", "log send success");
		} else {
			Log.i("log", "log send fail");
		}
	}
}
