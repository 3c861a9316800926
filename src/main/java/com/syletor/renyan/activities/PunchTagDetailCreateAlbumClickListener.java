package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards a tap to PunchTagDetailActivity.conClickCreateAlbum; the
 * DebouncingOnClickListener base drops repeat clicks until it re-enables itself.
 */
class PunchTagDetailCreateAlbumClickListener extends DebouncingOnClickListener {
    final PunchTagDetailActivity$$ViewBinder binder;
    final PunchTagDetailActivity activity;

    PunchTagDetailCreateAlbumClickListener(PunchTagDetailActivity$$ViewBinder binder, PunchTagDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.conClickCreateAlbum();
    }
}
