/*
 * Stores per-user setting flags once the server confirms an avatar save.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.BitUtil;
import rx.functions.Action1;

class AvatarSaveCallback implements Action1 {

	final LoginActivity activity;

	final int userId;

	final int avatarSize;

	AvatarSaveCallback(LoginActivity activity, int userId, int avatarSize) {
		this.activity = activity;
		this.userId = userId;
		this.avatarSize = avatarSize;
	}

	@Override
	public void call(Object object) {
		handleResponse((ResponseHeaderEntity) object);
	}

	/**
	 * Only a non-null response with retcode 1 writes anything. The flags come from
	 * BitUtil.toSettingFlags(avatarSize) and are stored under userId through the application
	 * context, so any other result leaves the stored setting as it was.
	 */
	public void handleResponse(ResponseHeaderEntity result) {
		if (result != null && result.getRetcode() == 1) {
			AppPrefs.setUidSetting(activity.getApplicationContext(),
					this.userId, BitUtil.toSettingFlags(this.avatarSize));
		}
	}
}
