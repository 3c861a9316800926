/*
 * Rx error callback for album saving. It hides loading, reports the error through the activity,
 * and restores the pre-upload cover when originalCover is non-empty.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class CreateAlbumSaveErrorAction implements Action1 {
  final CreateAlbumActivity activity;

  CreateAlbumSaveErrorAction(CreateAlbumActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object o) {
    handleError((Throwable) o);
  }

  public void handleError(Throwable t) {
    activity.hideLoading();
    activity.handleError(t);
    if (activity.originalCover != null && !activity.originalCover.equals("")) {
      activity.album.setCover(activity.originalCover);
    }
  }
}
