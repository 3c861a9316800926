/*
 * Error action that accepts a throwable and does nothing with it, so failures of the subscribed
 * main-screen request pass silently.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class MainNoOpErrorCallback implements Action1 {

	final MainActivity activity;

	MainNoOpErrorCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object object) {
		ignoreError((Throwable) object);
	}

	public void ignoreError(Throwable error) {
	}
}
