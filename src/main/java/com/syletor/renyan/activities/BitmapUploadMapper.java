package com.syletor.renyan.activities;

import android.graphics.Bitmap;

import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;

/**
 * Uploads a bitmap that is already loaded. Unlike BitmapPutUrlMapper, it neither reads a path nor
 * sets a ratio.
 */
class BitmapUploadMapper implements f.d.z<ImagePutUrl, f.bg<Integer>> {
    final CreateLongContentActivity activity;
    final Bitmap bitmap;

    BitmapUploadMapper(CreateLongContentActivity a, Bitmap b) {
        activity = a;
        bitmap = b;
    }

    @Override
    public f.bg<Integer> a(ImagePutUrl putUrl) {
        return activity.fileUploader.uploadBitmap(bitmap, putUrl.getPut_url());
    }
}
