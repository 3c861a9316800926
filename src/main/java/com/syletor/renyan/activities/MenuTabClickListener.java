/*
 * Handles taps on the main screen's tabs.
 */
package com.syletor.renyan.activities;

import android.view.View;

class MenuTabClickListener implements View.OnClickListener {

	final MainActivity activity;

	MenuTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The view's tag must be an Integer tab index; a null tag fails on unboxing.
		int tab = (Integer) view.getTag();
		// Re-tapping tab 0 scrolls home to the top. Re-tapping tab 1 while the unread hint shows
		// hides the hint and jumps to the latest item. Any other tap pages the view pager
		// smoothly.
		if (activity.currentTab == 0 && tab == 0 && activity.homeFragment != null) {
			this.activity.homeFragment.scrollCurrentToTop();
		}else if (activity.currentTab == 1 && tab == 1 && activity.userViewsFragment != null && activity.unreadHint.isShown()){
			activity.hideUnreadHint();
			activity.userViewsFragment.scrollToLatest();
		}
		else {
			this.activity.menuViewPager.setCurrentItem(tab, true);
		}
	}
}
