package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.AidHeader;
import com.syletor.renyan.rylogic.repositories.image.ImageKeys;

class CreateAlbumCoverUploadFunc implements f.d.z<String, f.bg<AidHeader>> {
  final CreateAlbumActivity activity;

  CreateAlbumCoverUploadFunc(CreateAlbumActivity activity) {
    this.activity = activity;
  }

  @Override public f.bg<AidHeader> a(String key) {
    // The old cover is kept so both save handlers can put it back if saving fails.
    activity.originalCover = activity.album.getCover();
    activity.album.setCover(ImageKeys.fullObjectKey(key));
    // Editing updates the existing album; otherwise a new one is created.
    if (activity.editing) {
      return activity.albumRepository.updateAlbum(activity.album);
    } else {
      return activity.albumRepository.createAlbum(activity.album);
    }
  }
}
