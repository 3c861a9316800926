/*
 * Maps a received put URL to an upload. It decodes the image at path, stores its height-to-width
 * ratio on the content item at position before the upload starts, and returns the asynchronous
 * upload Observable from the activity's fileUploader.
 */
package com.syletor.renyan.activities;

import android.graphics.Bitmap;

import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;
import com.syletor.renyan.util.BitmapUtil;
import rx.Observable;
import rx.functions.Func1;

class BitmapPutUrlMapper implements Func1<ImagePutUrl, Observable<Integer>> {
    final CreateLongContentActivity activity;
    final String path;
    final int position;

    BitmapPutUrlMapper(CreateLongContentActivity a, String p, int pos) {
        activity = a;
        path = p;
        position = pos;
    }

    @Override
    public Observable<Integer> call(ImagePutUrl putUrl) {
        Bitmap bitmap = BitmapUtil.decodeScaledBitmap(path, 960, 960);
        // The double cast avoids integer division, so a bitmap 960 wide and 720 high gives 0.75
        // rather than 0.
        activity.contents.get(position).setRatio((double) bitmap.getHeight() / bitmap.getWidth());
        return activity.fileUploader.putBitmapAsync(bitmap, putUrl.getPut_url());
    }
}
