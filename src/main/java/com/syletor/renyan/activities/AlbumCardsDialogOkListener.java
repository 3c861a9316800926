/*
 * Dialog button handler with the same effect as the cancel listener: the button index is ignored
 * and AlbumCardsActivity leaves selection mode.
 */
package com.syletor.renyan.activities;

import android.content.DialogInterface;

class AlbumCardsDialogOkListener implements DialogInterface.OnClickListener {
    final AlbumCardsActivity albumCardsActivity;

    AlbumCardsDialogOkListener(AlbumCardsActivity activity) {
        albumCardsActivity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        albumCardsActivity.exitSelectionMode();
    }
}
