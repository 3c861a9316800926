/*
 * Click handler for AlbumCardsActivity, wired through its ButterKnife view binder. ButterKnife's
 * debouncing base class drops rapid repeat clicks, and each click it accepts calls the activity's
 * onPuncnButtonClick.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumCardsButtonClickListener extends DebouncingOnClickListener {
    final AlbumCardsActivity$$ViewBinder binder;
    final AlbumCardsActivity activity;
    AlbumCardsButtonClickListener(AlbumCardsActivity$$ViewBinder binder, AlbumCardsActivity activity){this.binder = binder;this.activity = activity;}
    @Override
    public void doClick(View view) {
        activity.onPuncnButtonClick();
    }
}
