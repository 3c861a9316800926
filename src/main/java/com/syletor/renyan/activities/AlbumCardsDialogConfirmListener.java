/*
 * Dialog button handler that ignores the button index and asks AlbumCardsActivity to
 * refreshAlbumHeader when its button is pressed.
 */
package com.syletor.renyan.activities;

import android.content.DialogInterface;

class AlbumCardsDialogConfirmListener implements DialogInterface.OnClickListener {
    final AlbumCardsActivity albumCardsActivity;

    AlbumCardsDialogConfirmListener(AlbumCardsActivity activity) {
        albumCardsActivity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        albumCardsActivity.refreshAlbumHeader();
    }
}
