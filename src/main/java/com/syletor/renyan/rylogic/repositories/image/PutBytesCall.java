package com.syletor.renyan.rylogic.repositories.image;

import f.dz;

import java.io.IOException;

class PutBytesCall implements f.bg.f_2 {
    final ImageRepository repository;
    final byte[] bytes;
    final String url;

    PutBytesCall(ImageRepository repository, byte[] bytes, String url) {
        this.repository = repository;
        this.bytes = bytes;
        this.url = url;
    }

    @Override
    public void call(Object obj) {
        emitPutBytes((dz<? super Integer>) obj);
    }

    /**
     * -1 from putBytes means an IOException occurred. Any HTTP status, error codes included, is
     * passed on and followed by s_.
     */
    public void emitPutBytes(dz<? super Integer> subscriber) {
        int status = repository.putBytes(this.bytes, url);
        if (status != -1) {
            subscriber.a(status);
            subscriber.s_();
        } else {
            subscriber.a(new IOException());
        }
    }
}
