package com.syletor.renyan.activities;

import android.graphics.Bitmap;

import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;
import com.syletor.renyan.util.BitmapUtil;

class CreateCardUploadFunc implements f.d.z<ImagePutUrl, f.bg<Integer>> {
  final CreateCardContentActivity activity;

  CreateCardUploadFunc(CreateCardContentActivity activity) {
    this.activity = activity;
  }

  @Override public f.bg<Integer> a(ImagePutUrl imagePutUrl) {
    // Decodes the saved file at a requested 960 by 960, then uploads it to the server-issued put
    // URL.
    Bitmap bitmap =
        BitmapUtil.decodeScaledBitmap(activity.savedFilePath, 960, 960);
    return activity.cardRepository.uploadCardImage(bitmap, imagePutUrl.getPut_url());
  }
}
