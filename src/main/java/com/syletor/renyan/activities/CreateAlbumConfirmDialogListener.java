/*
 * Dialog button handler that calls the album creation screen's shareAlbum, whatever button index
 * it receives.
 */
package com.syletor.renyan.activities;

import android.content.DialogInterface;

class CreateAlbumConfirmDialogListener implements DialogInterface.OnClickListener {
  final CreateAlbumActivity activity;

  CreateAlbumConfirmDialogListener(CreateAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.shareAlbum();
  }
}
