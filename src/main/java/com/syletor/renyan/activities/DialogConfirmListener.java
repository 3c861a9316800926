/*
 * Dialog button listener that saves the activity's currently selected cards, whatever button index
 * triggered it.
 */
package com.syletor.renyan.activities;

import android.content.DialogInterface;

 class DialogConfirmListener implements DialogInterface.OnClickListener {
    final AlbumCardsActivity activity;

    DialogConfirmListener(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveCards(activity.selectedCards);
    }
}
