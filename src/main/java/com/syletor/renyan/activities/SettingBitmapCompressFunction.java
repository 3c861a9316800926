/*
 * One step of the avatar upload chain. Given the put URL from the previous step, it compresses the
 * held bitmap and uploads the bytes through avatarUploader. It emits an Integer that the next step
 * reads as the status code.
 */
package com.syletor.renyan.activities;

import android.graphics.Bitmap;

import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;
import com.syletor.renyan.util.BitmapUtil;
import rx.Observable;
import rx.functions.Func1;

class SettingBitmapCompressFunction implements Func1<ImagePutUrl, Observable<Integer>> {
    final SettingActivity activity;
    final Bitmap bitmap;

    SettingBitmapCompressFunction(SettingActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Observable<Integer> call(ImagePutUrl putUrl) {
        // Compression runs when the URL arrives, not when this function is built, so the bitmap
        // must still be usable at that point.
        return this.activity.avatarUploader.putBytesAsync(BitmapUtil.compressBitmap(this.bitmap, 0, false), putUrl.getPut_url());
    }
}
