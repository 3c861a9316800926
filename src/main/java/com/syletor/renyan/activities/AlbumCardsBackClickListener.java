/*
 * Forwards a tap on the album cards screen's back control to AlbumCardsActivity.back, through
 * ButterKnife's debouncing base class so rapid repeat taps are dropped.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumCardsBackClickListener extends DebouncingOnClickListener {

	final AlbumCardsActivity$$ViewBinder viewBinder;
	final AlbumCardsActivity activity;

	AlbumCardsBackClickListener(AlbumCardsActivity$$ViewBinder viewBinder,
			AlbumCardsActivity activity) {
		this.viewBinder = viewBinder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.back(view);
	}
}
