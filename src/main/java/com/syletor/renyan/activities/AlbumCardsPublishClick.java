/*
 * Debounced click handler, created by the view binder, that forwards a tap to the album cards
 * screen's skip2PublisherActivity step.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumCardsPublishClick extends DebouncingOnClickListener {
    final AlbumCardsActivity$$ViewBinder binder;
    final AlbumCardsActivity activity;

    AlbumCardsPublishClick(AlbumCardsActivity$$ViewBinder binder, AlbumCardsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is ignored.
        activity.skip2PublisherActivity();
    }
}
