package com.syletor.renyan.rylogic.repositories.image;

import android.graphics.Bitmap;

import f.bg;
import f.dz;

import java.io.IOException;

class BitmapKeyUploadCall implements bg.f_2 {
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
    public void call(Object obj) {
        emitBitmapKey((dz<? super String>) obj);
    }

    /**
     * Emits the key instead of the status once putBitmap returns anything but -1. A 4xx or 5xx
     * reply still yields the key.
     */
    public void emitBitmapKey(dz<? super String> subscriber) {
        int status = repository.putBitmap(bitmap, url);
        if (status == -1) {
            subscriber.a(new IOException("图片上传失败"));
        } else {
            subscriber.a(key);
            subscriber.s_();
        }
    }
}
