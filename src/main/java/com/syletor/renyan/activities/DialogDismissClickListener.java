/*
 * Dialog button listener that closes the dialog it belongs to, for whichever button was pressed.
 */
package com.syletor.renyan.activities;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	DialogDismissClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog
				.dismiss();
	}
}
