/*
 * Offers an app update when the server reports a newer version.
 */
package com.syletor.renyan.activities;

import android.util.Log;

import com.syletor.renyan.rylogic.repositories.entities.Version;
import rx.functions.Action1;

class VersionCheckCallback implements Action1 {

	final MainActivity activity;

	VersionCheckCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object object) {
		handleVersion((Version) object);
	}

	public void handleVersion(Version version) {
		// Needs retcode 1 and a version entity. The new version name is logged, and the update
		// dialog appears only if isUpdateAvailable accepts the entity.
		if (version.getRetcode() == 1) {
			Version.VersionEntity newVersion = version.getVersion();
			if (newVersion != null) {
				Log.i("Version", version.getVersion().getNewVersion());
				if (this.activity.isUpdateAvailable(newVersion)) {
					this.activity.showUpdateDialog(newVersion);
				}
			}
		}
	}
}
