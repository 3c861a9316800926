/*
 * Completes a first login once the profile arrives.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Profile;
import rx.functions.Action1;

class ProfileResponseCallback implements Action1 {

	final LoginActivity activity;

	final int userId;

	ProfileResponseCallback(LoginActivity activity, int userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void call(Object object) {
		handleProfile((Profile) object);
	}

	/**
	 * On retcode 1 the profile is cached under userId and the session is saved with its small
	 * picture, then onFirstLogin runs and the main screen opens. Other codes do nothing, leaving
	 * the loading state as it is.
	 */
	public void handleProfile(Profile pObj) {
		if (pObj.getRetcode() == 1) {
			this.activity.verifyRepository
					.cacheProfile(this.activity, this.userId, ((Profile) pObj)
							.getProfile());
			this.activity.verifyRepository.saveSession(activity, pObj
					.getProfile().getSmallPicture());
			this.activity.onFirstLogin();
			this.activity.enterMainActivity();
		}
	}
}
