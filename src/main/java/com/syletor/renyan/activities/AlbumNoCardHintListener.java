/*
 * Routes a click on the album's no-card hint to AlbumCardsActivity.onNoCardHintClick; the
 * debouncing base class drops a click that arrives too soon after the previous one.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumNoCardHintListener extends DebouncingOnClickListener {
    final AlbumCardsActivity$$ViewBinder binder;
    final AlbumCardsActivity activity;

    AlbumNoCardHintListener(AlbumCardsActivity$$ViewBinder binder, AlbumCardsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onNoCardHintClick();
    }
}
