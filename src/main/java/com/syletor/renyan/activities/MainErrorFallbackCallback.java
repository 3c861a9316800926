/*
 * Forwards errors from a main-screen request to MainActivity.handleError; no logging or state
 * change happens before the call.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class MainErrorFallbackCallback implements Action1 {

	final MainActivity activity;

	MainErrorFallbackCallback(MainActivity activity) {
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
