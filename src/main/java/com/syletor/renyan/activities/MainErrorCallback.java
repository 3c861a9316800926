package com.syletor.renyan.activities;

class MainErrorCallback implements f.d.c_2 {

	final MainActivity activity;

	MainErrorCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object object) {
		handleError((Throwable) object);
	}

	/**
	 * Delegates to the activity's handler; nothing else changes here.
	 */
	public void handleError(Throwable error) {
		this.activity.handleError(error);
	}
}
