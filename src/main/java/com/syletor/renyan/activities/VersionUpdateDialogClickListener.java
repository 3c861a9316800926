/*
 * Dialog button handler for the update prompt.
 */
package com.syletor.renyan.activities;

import android.content.DialogInterface;

import com.syletor.renyan.rylogic.repositories.entities.Version;

class VersionUpdateDialogClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	final Version.VersionEntity version;

	VersionUpdateDialogClickListener(MainActivity activity,
			Version.VersionEntity version) {
		this.activity = activity;
		this.version = version;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// Saves the offered version entity before dismissing, and does so for any button, since
		// whichButton is not checked.
		this.activity.saveVersion(this.version);
		dialog
				.dismiss();
	}
}
