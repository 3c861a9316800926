/*
 * Click handler for AlbumCardsActivity, wired through its ButterKnife view binder. Each click the
 * debouncing base class accepts goes to onEditHolderClicked, passing along the view that was
 * clicked.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumCardsEditClickListener extends DebouncingOnClickListener {
    final AlbumCardsActivity$$ViewBinder binder;
    final AlbumCardsActivity activity;
    AlbumCardsEditClickListener(AlbumCardsActivity$$ViewBinder binder, AlbumCardsActivity activity){this.binder = binder;this.activity = activity;}
    @Override
    public void doClick(View view) {
        activity.onEditHolderClicked(view);
    }
}
