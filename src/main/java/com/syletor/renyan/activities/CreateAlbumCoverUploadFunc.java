/*
 * Rx step after the cover upload. It stores the previous cover in originalCover and writes the
 * full object key built from the uploaded key onto the album. It then returns the album repository
 * call chosen by the editing flag.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.AidHeader;
import com.syletor.renyan.rylogic.repositories.image.ImageKeys;
import rx.Observable;
import rx.functions.Func1;

class CreateAlbumCoverUploadFunc implements Func1<String, Observable<AidHeader>> {
  final CreateAlbumActivity activity;

  CreateAlbumCoverUploadFunc(CreateAlbumActivity activity) {
    this.activity = activity;
  }

  @Override public Observable<AidHeader> call(String key) {
    activity.originalCover = activity.album.getCover();
    activity.album.setCover(ImageKeys.fullObjectKey(key));
    if (activity.editing) {
      return activity.albumRepository.deleteAlbum(activity.album);
    } else {
      return activity.albumRepository.uploadAlbum(activity.album);
    }
  }
}
