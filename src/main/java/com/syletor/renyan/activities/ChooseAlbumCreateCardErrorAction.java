/*
 * Error path for the card-creation request on the album-choosing screen. It hides the loading
 * indicator, then hands the Throwable to the activity's shared error handler.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class ChooseAlbumCreateCardErrorAction implements Action1 {
  final ChooseAlbumActivity activity;

  ChooseAlbumCreateCardErrorAction(ChooseAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    Throwable e = (Throwable) value;
    handleError(e);
  }

  public void handleError(Throwable e) {
    activity.hideLoading();
    activity.handleError(e);
  }
}
