/*
 * Opens the screen tied to the tapped floating-menu item, choosing the target activity from the
 * item's view id rather than from its position.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

class FloatingMenuItemSelectedListener implements FloatingMenu.OnMenuItemClickListener {

	final MainActivity activity;

	FloatingMenuItemSelectedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View v, int position) {
		// A single explicit intent is built and then started below. Each case only sets its target
		// class: search, card or long-form creation, profile, system messages, or chat.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.search:
			intent.setClass(this.activity, SearchActivity.class);
			break;
		case R.id.publish:
			intent.setClass(this.activity, CreateCardContentActivity.class);
			break;
		case R.id.publish_rich:
			intent.setClass(this.activity, CreateLongContentActivity.class);
			break;
		case R.id.info:
			intent.setClass(this.activity, MyProfileActivity.class);
			break;
		case R.id.sys_info:
			intent.setClass(this.activity, SysMessageMainActivity.class);
			break;
		case R.id.message:
			intent.setClass(this.activity, ChatMainActivity.class);
			break;
		}
		activity.startActivity(intent);
	}
}
