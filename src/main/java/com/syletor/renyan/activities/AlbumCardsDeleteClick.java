/*
 * Debounced click handler, created by the view binder, that forwards a tap on the bound delete
 * control to the album cards screen's delete action.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumCardsDeleteClick extends DebouncingOnClickListener {
    final AlbumCardsActivity$$ViewBinder binder;
    final AlbumCardsActivity activity;

    AlbumCardsDeleteClick(AlbumCardsActivity$$ViewBinder binder, AlbumCardsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not passed on.
        activity.delete();
    }
}
