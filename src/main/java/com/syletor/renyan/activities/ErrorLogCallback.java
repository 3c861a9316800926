/*
 * Rx error action that writes the throwable's toString at debug level under a fixed tag and takes
 * no other action.
 */
package com.syletor.renyan.activities;

import android.util.Log;
import rx.functions.Action1;

class ErrorLogCallback implements Action1 {

	final MainActivity activity;

	ErrorLogCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object object) {
		logError((Throwable) object);
	}

	public void logError(Throwable error) {
		Log.d(">>>>>>>", error.toString());
	}
}
