/*
 * Click handler from the AlbumCardsActivity view binder. ButterKnife's debouncing base drops rapid
 * repeat clicks, and each accepted click calls startChoose on the bound activity.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumCardsChooseClickListener extends DebouncingOnClickListener {
    final AlbumCardsActivity$$ViewBinder binder;
    final AlbumCardsActivity activity;

    AlbumCardsChooseClickListener(AlbumCardsActivity$$ViewBinder binder, AlbumCardsActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View v) {
        activity.startChoose();
    }
}
