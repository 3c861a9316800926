/*
 * Uploads a local image and reports the outcome as a single Boolean. It requests a put URL for
 * objectName in ImageKeys.bucketName() through requestPutUrlRetrying, decodes imagePath with
 * BitmapUtil.decodeScaledBitmap bounded by 960 and 960, and puts the bitmap to that URL. Only HTTP
 * status 200 counts as success. An IOException is printed and leaves the result false, and the
 * bitmap is recycled once the put returns.
 */
package com.syletor.renyan.fragments;

import android.graphics.Bitmap;

import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;
import com.syletor.renyan.rylogic.repositories.image.ImageKeys;
import com.syletor.renyan.util.BitmapUtil;

import java.io.IOException;
import rx.Observable;
import rx.functions.Func1;

class ChatUploadImageFunc implements Func1<String, Observable<Boolean>> {
    final ChatFragment fragment;
    final String objectName;
    final String imagePath;

    ChatUploadImageFunc(final ChatFragment fragment, String objectName, String imagePath) {
        this.fragment = fragment;
        this.objectName = objectName;
        this.imagePath = imagePath;
    }

    @Override
    public Observable<Boolean> call(String url) {
        boolean result = false;
        try {
            ImagePutUrl imagePutUrl = fragment.imageRepository.requestPutUrlRetrying(ImageKeys.bucketName(), objectName);
            Bitmap bitmap = BitmapUtil.decodeScaledBitmap(imagePath, 960, 960);
            result = fragment.imageRepository.putBitmap(bitmap, imagePutUrl.getPut_url()) == 200;
            bitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Observable.just(result);

    }
}
