/*
 * Dialog button handler that finishes the album creation screen, whatever button index it
 * receives.
 */
package com.syletor.renyan.activities;

import android.content.DialogInterface;

class CreateAlbumExitDialogListener implements DialogInterface.OnClickListener {
  final CreateAlbumActivity activity;

  CreateAlbumExitDialogListener(CreateAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
