/*
 * Observable source for the deprecated uploadBitmapLegacy path. When subscribed, it JPEG-encodes
 * the bitmap and sends it through ImageRepository.uploadBytes, which is PutRequest-based. It then
 * emits a locally built ResponseHeaderEntity rather than anything parsed from the server.
 */
package com.syletor.renyan.rylogic.repositories.image;

import android.graphics.Bitmap;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import rx.Observable;
import rx.Subscriber;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class BitmapLegacyUploadCall implements Observable.OnSubscribe {
    final ImageRepository repository;
    final Bitmap bitmap;
    final String url;

    BitmapLegacyUploadCall(ImageRepository repository, Bitmap bitmap, String url) {
        this.repository = repository;
        this.bitmap = bitmap;
        this.url = url;
    }

    @Override
    public void call(Object subscriber) {
        emitLegacyUpload((Subscriber<? super ResponseHeaderEntity>) subscriber);
    }

    public void emitLegacyUpload(Subscriber<? super ResponseHeaderEntity> emitter) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The bitmap is encoded as JPEG at quality 100 into memory, so the whole encoded image is
        // held as one byte array before sending.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        try {
            // The string body that uploadBytes returns is discarded. Success is reported with a
            // header built here whose retcode is set to 1.
            repository.uploadBytes(url, bytes, "*/*");
            ResponseHeaderEntity headerEntity = new ResponseHeaderEntity();
            headerEntity.setRetcode(1);
            emitter.onNext(headerEntity);
            emitter.onCompleted();
        } catch (IOException e) {
            // Only IOException reaches onError; any unchecked exception from encoding or the
            // request propagates out of call() instead.
            e.printStackTrace();
            emitter.onError(e);
        }
    }
}
