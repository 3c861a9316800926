/*
 * Removes the first-run guide overlay from the main screen when the floating menu is clicked, and
 * records for the current user that the guide was shown.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.BitUtil;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

class FloatingMenuDismissListener implements FloatingMenu.OnMenuClickListener {

	final MainActivity activity;

	FloatingMenuDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuClick(View view) {
		// Runs at most once per activity instance because guideShown flips to true, and it is
		// skipped entirely while guideView is null.
		if (!this.activity.guideShown && this.activity.guideView != null) {
			this.activity.baseLayout.removeView(this.activity.guideView);
			this.activity.guideShown = true;
			// Read-modify-write of the user's stored setting: markGuideShown transforms the
			// current value, which is then written back under the same user id.
			int uidValue = AppPrefs.getUidSetting(this.activity,
					this.activity.getUserId());
			uidValue = BitUtil.markGuideShown(uidValue);
			AppPrefs.setUidSetting(this.activity, this.activity.getUserId(),
					uidValue);
		}
	}
}
