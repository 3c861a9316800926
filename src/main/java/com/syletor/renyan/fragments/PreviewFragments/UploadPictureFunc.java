/*
 * The step of the publish chain that runs once the signed put URL has arrived. It picks the
 * picture to send and starts the upload.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import android.graphics.Bitmap;

import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;
import com.syletor.renyan.util.BitmapUtil;

import rx.Observable;
import rx.functions.Func1;

/**
 * Uploads the previewed picture to the put URL the server signed; emits the HTTP status.
 */
class UploadPictureFunc implements Func1<ImagePutUrl, Observable<Integer>> {
    final SwipePreviewFragment fragment;

    UploadPictureFunc(SwipePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Integer> call(ImagePutUrl putUrl) {
        // An in-memory preview image is used as it is. Without one, the file at the image path is
        // decoded through BitmapUtil.decodeScaledBitmap, with 960 and 960 passed in.
        Bitmap bitmap = fragment.preview.getPreviewImage() != null ? fragment.preview.getPreviewImage()
                : BitmapUtil.decodeScaledBitmap(fragment.preview.getImagePath(), 960, 960);
        // The status this emits is what CreateCardFunc checks for 200.
        return fragment.uploadRepository.putBitmapAsync(bitmap, putUrl.getPut_url());
    }
}
