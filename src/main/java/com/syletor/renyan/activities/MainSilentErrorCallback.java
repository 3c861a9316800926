/*
 * Swallows errors from a main-screen request: the throwable is cast and then dropped, with no
 * logging and no user feedback.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class MainSilentErrorCallback implements Action1 {

	final MainActivity activity;

	MainSilentErrorCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object object) {
		ignoreError((Throwable) object);
	}

	public void ignoreError(Throwable error) {
	}
}
