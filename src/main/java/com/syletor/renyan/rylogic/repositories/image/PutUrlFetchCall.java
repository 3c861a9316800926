/*
 * Observable source that asks SignatureApi for a signed upload URL on subscription. If the
 * response reports an expired session and refreshing the user succeeds, it asks once more, then
 * emits whichever response it holds. The same retry rule appears in
 * ImageRepository.requestPutUrlRetrying.
 */
package com.syletor.renyan.rylogic.repositories.image;

import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;

import rx.Observable;
import rx.Subscriber;

import java.io.IOException;

class PutUrlFetchCall implements Observable.OnSubscribe {
    final ImageRepository repository;
    final String bucket;
    final String key;

    PutUrlFetchCall(ImageRepository repository, String bucket, String key) {
        this.repository = repository;
        this.bucket = bucket;
        this.key = key;
    }

    @Override
    public void call(Object subscriber) {
        emitPutUrl((Subscriber<? super ImagePutUrl>) subscriber);
    }

    public void emitPutUrl(Subscriber<? super ImagePutUrl> subscriber) {

        try {
            ImagePutUrl putUrl = repository.signatureApi.requestPutUrl(bucket, key);
            // A null response is turned into an IOException carrying an authentication-failure
            // message instead of being emitted.
            if (putUrl != null) {
                // refreshUserIfExpired is called only when the first response reports an expired
                // session, and the request is repeated only if the refresh returns true.
                if (repository.isSessionExpired(putUrl) && repository.refreshUserIfExpired()) {
                    putUrl = repository.signatureApi.requestPutUrl(bucket, key);
                }
                subscriber.onNext(putUrl);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new IOException("认证失败"));
            }
        } catch (IOException e) {
            // JsonSyntaxException from parsing is unchecked and is not caught here, so it leaves
            // call() instead of reaching onError.
            e.printStackTrace();
            subscriber.onError(e);
        }

    }
}
