/*
 * Forwards a click to AlbumCardsActivity.onClickFolowButton; the DebouncingOnClickListener base
 * drops further clicks until it re-enables itself, so one quick burst of taps makes one call.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumCardsFollowClickListener extends DebouncingOnClickListener {
    final AlbumCardsActivity$$ViewBinder binder;
    final AlbumCardsActivity activity;

    AlbumCardsFollowClickListener(AlbumCardsActivity$$ViewBinder binder, AlbumCardsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickFolowButton();
    }
}
