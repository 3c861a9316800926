/*
 * Debounced click handler that opens the profile from the main screen by calling
 * MainActivity.goToProfile with the tapped view; ButterKnife's base class drops rapid repeats.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainProfileClickListener extends DebouncingOnClickListener {

	final MainActivity$$ViewBinder viewBinder;

	final MainActivity activity;

	MainProfileClickListener(MainActivity$$ViewBinder viewBinder,
			MainActivity activity) {
		this.viewBinder = viewBinder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.goToProfile(view);
	}
}
