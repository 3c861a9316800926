/*
 * Feeds the album list loaded for the album-choosing screen back into the activity. Each emitted
 * Albums goes to handleAlbums and any failure goes to handleError.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Albums;
import rx.Subscriber;

class ChooseAlbumAlbumsSubscriber extends Subscriber<Albums> {
  final ChooseAlbumActivity activity;

  ChooseAlbumAlbumsSubscriber(ChooseAlbumActivity activity) {
    this.activity = activity;
  }

  /**
   * Completion needs no work, because the list is handed over in onNext.
   */
  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {
    activity.handleError(e);
  }

  @Override
  public void onNext(Albums albums) {
    activity.handleAlbums(albums);
  }
}
