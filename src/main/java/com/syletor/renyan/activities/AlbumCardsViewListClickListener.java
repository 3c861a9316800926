/*
 * Forwards a debounced tap on the album cards screen to AlbumCardsActivity.viewList with the
 * tapped view; ButterKnife's base class drops a repeat tap that arrives before it re-arms.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumCardsViewListClickListener extends DebouncingOnClickListener {

	final AlbumCardsActivity$$ViewBinder viewBinder;
	final AlbumCardsActivity activity;

	AlbumCardsViewListClickListener(AlbumCardsActivity$$ViewBinder viewBinder,
			AlbumCardsActivity activity) {
		this.viewBinder = viewBinder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.viewList(view);
	}
}
