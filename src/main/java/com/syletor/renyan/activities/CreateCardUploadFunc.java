/*
 * Rx step in card creation. Given a put URL, it decodes the saved image file with
 * BitmapUtil.decodeScaledBitmap at 960 by 960 bounds. It then uploads the bitmap to that URL and
 * emits the Integer result of putBitmapAsync.
 */
package com.syletor.renyan.activities;

import android.graphics.Bitmap;

import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;
import com.syletor.renyan.util.BitmapUtil;
import rx.Observable;
import rx.functions.Func1;

class CreateCardUploadFunc implements Func1<ImagePutUrl, Observable<Integer>> {
  final CreateCardContentActivity activity;

  CreateCardUploadFunc(CreateCardContentActivity activity) {
    this.activity = activity;
  }

  @Override public Observable<Integer> call(ImagePutUrl imagePutUrl) {
    Bitmap bitmap =
        BitmapUtil.decodeScaledBitmap(activity.savedFilePath, 960, 960);
    return activity.cardRepository.putBitmapAsync(bitmap, imagePutUrl.getPut_url());
  }
}
