/*
 * Observable source that signs a single resource by sending it as a one-element list to
 * SignatureApi.signResources on subscription. It emits the resulting ImageSignature, or an error.
 * Unlike ImageRepository.signResourcesRetrying, no session refresh or retry happens here.
 */
package com.syletor.renyan.rylogic.repositories.image;

import com.syletor.renyan.rylogic.repositories.entities.ImageSignature;

import rx.Subscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import rx.Observable;

class SingleSignatureCall implements Observable.OnSubscribe {
    final ImageRepository repository;
    final String resource;

    SingleSignatureCall(ImageRepository repository, String resource) {
        this.repository = repository;
        this.resource = resource;
    }

    @Override
    public void call(Object subscriber) {
        emitSignature((Subscriber<? super ImageSignature>) subscriber);
    }

    public void emitSignature(Subscriber<? super ImageSignature> subscriber) {
        // Wrapping the resource lets it share the list endpoint; for "a.jpg" the server receives
        // {"resources":["a.jpg"]}.
        List<String> resources = new ArrayList<>();
        resources.add(resource);
        try {
            ImageSignature signature = repository.signatureApi.signResources(resources);
            // A null result becomes an IOException carrying a network-error message, so
            // subscribers never receive a null signature through onNext.
            if (signature != null) {
                subscriber.onNext(signature);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new IOException("网络出错"));
            }
        } catch (IOException | JSONException e) {
            // Checked network and JSON-building errors go to onError. An unchecked
            // JsonSyntaxException from parsing propagates out of call().
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
