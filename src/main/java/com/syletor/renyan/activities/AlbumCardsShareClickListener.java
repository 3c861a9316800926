/*
 * Routes a click on the bound view to the album cards activity's share handler. ButterKnife's
 * DebouncingOnClickListener calls doClick only for the clicks it does not debounce.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumCardsShareClickListener extends DebouncingOnClickListener {
    final AlbumCardsActivity$$ViewBinder binder;
    final AlbumCardsActivity target;

    AlbumCardsShareClickListener(AlbumCardsActivity$$ViewBinder viewBinder, AlbumCardsActivity albumCardsActivity) {
        binder = viewBinder;
        target = albumCardsActivity;
    }

    @Override
    public void doClick(View view) {
        target.onClickShareButton();
    }
}
