/*
 * Observable source that signs a list of resources in one SignatureApi call on subscription. It
 * emits the ImageSignature, or an IOException with a network-error message when the result is
 * null. No session refresh or retry is attempted.
 */
package com.syletor.renyan.rylogic.repositories.image;

import com.syletor.renyan.rylogic.repositories.entities.ImageSignature;

import rx.Subscriber;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import rx.Observable;

class SignatureListCall implements Observable.OnSubscribe {
    final ImageRepository repository;
    /**
     * A raw List handed straight to signResources; signResourcesAsync supplies it as a
     * List<String>.
     */
    final List resources;

    SignatureListCall(ImageRepository repository, List resources) {
        this.repository = repository;
        this.resources = resources;
    }

    @Override
    public void call(Object subscriber) {
        emitSignatures((Subscriber<? super ImageSignature>) subscriber);
    }

    public void emitSignatures(Subscriber<? super ImageSignature> subscriber) {
        try {
            ImageSignature signature = repository.signatureApi.signResources(resources);
            // Only a non-null signature is emitted, followed by onCompleted; null becomes onError.
            if (signature != null) {
                subscriber.onNext(signature);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new IOException("网络错误"));
            }
        } catch (IOException | JSONException e) {
            // Network errors and errors building the JSON body both reach onError. An unchecked
            // JsonSyntaxException from parsing escapes call() instead.
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
