/*
 * Rx step in album saving. Given a put URL, it decodes the album's current cover with
 * BitmapUtil.decodeScaledBitmap at 960 by 960 bounds. It then uploads the bitmap to that URL under
 * the given path and emits the resulting string for the next step.
 */
package com.syletor.renyan.activities;

import android.graphics.Bitmap;

import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;
import com.syletor.renyan.util.BitmapUtil;
import rx.Observable;
import rx.functions.Func1;

class CreateAlbumCoverPutFunc implements Func1<ImagePutUrl, Observable<String>> {
  final CreateAlbumActivity activity;

  final String path;

  CreateAlbumCoverPutFunc(CreateAlbumActivity activity, String path) {
    this.activity = activity;
    this.path = path;
  }

  @Override public Observable<String> call(ImagePutUrl imagePutUrl) {
    Bitmap bitmap =
        BitmapUtil.decodeScaledBitmap(activity.album.getCover(),
            960, 960);
    return activity.uploadRepository.uploadBitmapForKey(bitmap,
        imagePutUrl.getPut_url(), path);
  }
}
