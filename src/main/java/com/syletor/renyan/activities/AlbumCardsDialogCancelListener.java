/*
 * Dialog button handler for the album cards screen: it ignores the button index and calls
 * exitSelectionMode on the activity.
 */
package com.syletor.renyan.activities;

import android.content.DialogInterface;

class AlbumCardsDialogCancelListener implements DialogInterface.OnClickListener {
    final AlbumCardsActivity albumCardsActivity;

    AlbumCardsDialogCancelListener(AlbumCardsActivity activity) {
        albumCardsActivity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        albumCardsActivity.exitSelectionMode();
    }
}
