/*
 * Fetches the available class tags through the tag repository's TagNet client on subscription and
 * emits them once. The request is resent once when the session had expired and the user refresh
 * succeeded.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ClassTag;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class FetchClassTags implements Observable.OnSubscribe<ClassTag> {
    final TagRepository tagRepository;

    FetchClassTags(TagRepository tagRepository) {
        this.tagRepository = tagRepository;
    }

    @Override
    public void call(Subscriber<? super ClassTag> subscriber) {
        fetchClassTagsAndEmit(subscriber);
    }

    public void fetchClassTagsAndEmit(Subscriber<? super ClassTag> subscriber) {
        try {
            ClassTag tags = tagRepository.api.fetchAvailableTags();
            if (tags != null) {
                // Both checks must pass before a retry. A failed refresh leaves the first, expired
                // response as the emitted value.
                if (tagRepository.isSessionExpired(tags) && tagRepository.refreshUserIfExpired()) {
                    tags = tagRepository.api.fetchAvailableTags();
                }
                subscriber.onNext(tags);
                subscriber.onCompleted();
            } else {
                // Null means no usable response. It is reported through networkError() rather than
                // thrown.
                subscriber.onError(tagRepository.networkError());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
