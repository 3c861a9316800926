/*
 * Observable source that runs ImageRepository.putFile on subscription and emits the resulting HTTP
 * status, or a message-less IOException when putFile returns -1.
 */
package com.syletor.renyan.rylogic.repositories.image;

import rx.Observable;
import rx.Subscriber;

import java.io.IOException;

class FileUploadCall implements Observable.OnSubscribe {
    final ImageRepository repository;
    final String path;
    final String url;

    FileUploadCall(ImageRepository repository, String path, String url) {
        this.repository = repository;
        this.path = path;
        this.url = url;
    }

    @Override
    public void call(Object subscriber) {
        emitFileResult((Subscriber<? super Integer>) subscriber);
    }

    public void emitFileResult(Subscriber<? super Integer> subscriber) {
        int status = repository.putFile(path, url);
        // putFile gives -1 both for local file errors and for network errors, so the error carries
        // no cause or message.
        if (status == -1) {
            subscriber.onError(new IOException());
        } else {
            subscriber.onNext(status);
            subscriber.onCompleted();
        }
    }
}
