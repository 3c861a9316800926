package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Albums;

/**
 * Forwards an Albums result to handleAlbums and a Throwable to the activity's handleError.
 */
class ChooseAlbumAlbumsSubscriber extends f.dz<Albums> {
  final ChooseAlbumActivity activity;

  ChooseAlbumAlbumsSubscriber(ChooseAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void s_() {

  }

  @Override
  public void a(Throwable e) {
    activity.handleError(e);
  }

  @Override
  public void a(Albums albums) {
    activity.handleAlbums(albums);
  }
}
