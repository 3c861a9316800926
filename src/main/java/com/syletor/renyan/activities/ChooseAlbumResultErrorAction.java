/*
 * Error path for the album result request. It hides the loading indicator, then passes the
 * Throwable to the activity's error handler.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class ChooseAlbumResultErrorAction implements Action1{
  final ChooseAlbumActivity activity;

  ChooseAlbumResultErrorAction(ChooseAlbumActivity activity) {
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
