package com.syletor.renyan.activities;

import android.graphics.Bitmap;

import com.syletor.renyan.rylogic.repositories.image.ImageKeys;
import com.syletor.renyan.util.BitmapUtil;

import java.io.IOException;

import rx.Observable;
import rx.functions.Func1;

/**
 * Uploads the chosen picture (scaled to at most 960 px) under a new message key and emits the
 * picture's object key; a failed upload ends the chain with an error.
 */
class ChatEmailUploadFunc implements Func1<String, Observable<String>> {
    final ChatEmailActivity activity;

    ChatEmailUploadFunc(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<String> call(String begin) {
        String key = ImageKeys.messageImageKey();
        try {
            activity.pendingImageUrl = activity.chatRepository.requestPutUrlRetrying(ImageKeys.bucketName(), key);
            Bitmap bitmap = BitmapUtil.decodeScaledBitmap(activity.imagePath, 960, 960);
            int status = activity.chatRepository.putBitmap(bitmap, activity.pendingImageUrl.getPut_url());
            bitmap.recycle();
            if (status != 200) {
                return Observable.error(new IOException("upload failed: " + status));
            }
        } catch (IOException e) {
            return Observable.error(e);
        }
        return Observable.just(ImageKeys.fullObjectKey(key));
    }
}
