/*
 * Observable source that uploads a bitmap through ImageRepository.putBitmap when subscribed and,
 * on success, emits the key supplied by the caller instead of the HTTP status. The upload runs on
 * the thread that calls call().
 */
package com.syletor.renyan.rylogic.repositories.image;

import android.graphics.Bitmap;

import rx.Observable;
import rx.Subscriber;

import java.io.IOException;

class BitmapKeyUploadCall implements Observable.OnSubscribe {
    final ImageRepository repository;
    final Bitmap bitmap;
    final String url;
    final String key;

    BitmapKeyUploadCall(ImageRepository repository, Bitmap bitmap, String url, String key) {
        this.repository = repository;
        this.bitmap = bitmap;
        this.url = url;
        this.key = key;
    }

    @Override
    public void call(Object subscriber) {
        emitBitmapKey((Subscriber<? super String>) subscriber);
    }

    public void emitBitmapKey(Subscriber<? super String> subscriber) {
        int status = repository.putBitmap(bitmap, url);
        // putBitmap returns -1 when it obtains no response code. Any other status, including 4xx
        // or 5xx, counts as success here and emits the key followed by completion.
        if (status == -1) {
            subscriber.onError(new IOException("图片上传失败"));
        } else {
            subscriber.onNext(key);
            subscriber.onCompleted();
        }
    }
}
