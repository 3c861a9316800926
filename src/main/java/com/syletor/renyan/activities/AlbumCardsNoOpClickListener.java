/*
 * Click listener for the album cards screen whose onClick performs no action when its view is
 * clicked.
 */
package com.syletor.renyan.activities;

import android.view.View;

class AlbumCardsNoOpClickListener implements View.OnClickListener {

    final AlbumCardsActivity activity;

    AlbumCardsNoOpClickListener(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
