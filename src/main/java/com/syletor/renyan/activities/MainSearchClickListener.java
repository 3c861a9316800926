/*
 * Routes a debounced tap on the main screen's search control to MainActivity.goToSearch, passing
 * along the clicked view.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainSearchClickListener extends DebouncingOnClickListener {

	final MainActivity$$ViewBinder viewBinder;
	final MainActivity activity;

	MainSearchClickListener(MainActivity$$ViewBinder viewBinder,
			MainActivity activity) {
		this.viewBinder = viewBinder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.goToSearch(view);
	}
}
