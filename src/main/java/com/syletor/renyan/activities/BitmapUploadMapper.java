/*
 * Maps a put URL to an asynchronous upload of an already decoded bitmap through the activity's
 * fileUploader, emitting an Integer result code.
 */
package com.syletor.renyan.activities;

import android.graphics.Bitmap;

import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;
import rx.Observable;
import rx.functions.Func1;

class BitmapUploadMapper implements Func1<ImagePutUrl, Observable<Integer>> {
    final CreateLongContentActivity activity;
    final Bitmap bitmap;

    BitmapUploadMapper(CreateLongContentActivity a, Bitmap b) {
        activity = a;
        bitmap = b;
    }

    @Override
    public Observable<Integer> call(ImagePutUrl putUrl) {
        return activity.fileUploader.putBitmapAsync(bitmap, putUrl.getPut_url());
    }
}
