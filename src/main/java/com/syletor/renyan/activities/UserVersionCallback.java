/*
 * Reacts to the user-version check on the main screen.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.UserVersion;
import com.syletor.renyan.util.AppPrefs;
import rx.functions.Action1;

class UserVersionCallback implements Action1 {

	final MainActivity activity;

	UserVersionCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object object) {
		handleUserVersion((UserVersion) object);
	}

	public void handleUserVersion(UserVersion userVersion) {
        // The success flag is stored for the current user before the response is inspected, so it
        // is set whatever canPullMessages says. Only a value of 1 reloads the home data.
        AppPrefs.setSucceedUpdateVersion(this.activity.getBaseContext(), Boolean.valueOf(true), activity.getUserId());
        if (userVersion.getCanPullMessages() == 1) {
            this.activity.loadHomeData();
        }
	}
}
