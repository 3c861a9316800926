/*
 * Observable source that runs ImageRepository.putBytes on subscription and emits the resulting
 * status code, or a message-less IOException when putBytes reports -1.
 */
package com.syletor.renyan.rylogic.repositories.image;

import rx.Subscriber;

import java.io.IOException;
import rx.Observable;

class PutBytesCall implements Observable.OnSubscribe {
    final ImageRepository repository;
    final byte[] bytes;
    final String url;

    PutBytesCall(ImageRepository repository, byte[] bytes, String url) {
        this.repository = repository;
        this.bytes = bytes;
        this.url = url;
    }

    @Override
    public void call(Object subscriber) {
        emitPutBytes((Subscriber<? super Integer>) subscriber);
    }

    public void emitPutBytes(Subscriber<? super Integer> subscriber) {
        int status = repository.putBytes(this.bytes, url);
        // Any status other than -1, including error codes such as 500, is emitted through onNext
        // followed by onCompleted.
        if (status != -1) {
            subscriber.onNext(status);
            subscriber.onCompleted();
        } else {
            subscriber.onError(new IOException());
        }
    }
}
