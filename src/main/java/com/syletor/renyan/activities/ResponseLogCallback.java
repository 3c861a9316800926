/*
 * Success action that only writes the response's toString to the debug log under the ">>>>>>>"
 * tag, the same tag ErrorLogCallback uses for failures.
 */
package com.syletor.renyan.activities;

import android.util.Log;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.functions.Action1;

class ResponseLogCallback implements Action1 {

	final MainActivity activity;

	ResponseLogCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object object) {
		handleResponse((ResponseHeaderEntity) object);
	}

	public void handleResponse(ResponseHeaderEntity response) {
		Log.d(">>>>>>>", response.toString());
	}
}
