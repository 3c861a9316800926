package com.syletor.renyan.rylogic.repositories.image;

import android.graphics.Bitmap;

import f.bg;
import f.dz;

import java.io.IOException;

class BitmapUploadCall implements bg.f_2 {
    final ImageRepository repository;
    final Bitmap bitmap;
    final String url;

    BitmapUploadCall(ImageRepository repository, Bitmap bitmap, String url) {
        this.repository = repository;
        this.bitmap = bitmap;
        this.url = url;
    }

    @Override
    public void call(Object obj) {
        emitBitmapResult((dz<? super Integer>) obj);
    }

    /**
     * Only -1, meaning putBitmap hit an IOException, counts as failure. Every other status, server
     * errors included, is passed on before s_.
     */
    public void emitBitmapResult(dz<? super Integer> subscriber) {
        int status = repository.putBitmap(bitmap, url);
        if (status == -1) {
            subscriber.a(new IOException("图片上传失败"));
        } else {
            subscriber.a(status);
            subscriber.s_();
        }

    }

}
