/*
 * Observable source that, when subscribed, uploads a bitmap with ImageRepository.putBitmap on the
 * calling thread. It emits the HTTP status code, or an IOException when no status was obtained.
 */
package com.syletor.renyan.rylogic.repositories.image;

import android.graphics.Bitmap;

import rx.Observable;
import rx.Subscriber;

import java.io.IOException;

class BitmapUploadCall implements Observable.OnSubscribe {
    final ImageRepository repository;
    final Bitmap bitmap;
    final String url;

    BitmapUploadCall(ImageRepository repository, Bitmap bitmap, String url) {
        this.repository = repository;
        this.bitmap = bitmap;
        this.url = url;
    }

    @Override
    public void call(Object subscriber) {
        emitBitmapResult((Subscriber<? super Integer>) subscriber);
    }

    public void emitBitmapResult(Subscriber<? super Integer> subscriber) {
        int status = repository.putBitmap(bitmap, url);
        // -1 is putBitmap's value when an IOException occurred or no status code could be read. A
        // code such as 403 is still emitted through onNext, not onError.
        if (status == -1) {
            subscriber.onError(new IOException("图片上传失败"));
        } else {
            subscriber.onNext(status);
            subscriber.onCompleted();
        }

    }

}
