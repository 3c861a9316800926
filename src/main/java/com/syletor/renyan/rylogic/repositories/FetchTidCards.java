/*
 * Fetches cards for a set of tag ids through the TagNet client on subscription, then emits them
 * once and completes. An expired-session response triggers a user refresh. If the refresh
 * succeeds, the same request is sent once more. Null becomes networkError(), and JSON or I/O
 * failures go to onError.
 */
package com.syletor.renyan.rylogic.repositories;

import android.util.SparseArray;

import com.syletor.renyan.rylogic.repositories.entities.TidCards;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class FetchTidCards implements Observable.OnSubscribe<TidCards> {
    final TagRepository tagRepository;
    /**
     * Receives the page argument of TagRepository.getTidCards.
     */
    final int id;
    /**
     * Declared as a raw SparseArray. TagRepository passes its SparseArray<Integer> here, and it is
     * forwarded to fetchTagCards unchanged on each attempt.
     */
    final SparseArray tagIds;

    FetchTidCards(TagRepository tagRepository, int id, SparseArray tagIds) {
        this.tagRepository = tagRepository;
        this.id = id;
        this.tagIds = tagIds;
    }

    @Override
    public void call(Subscriber<? super TidCards> subscriber) {
        fetchTidCardsAndEmit(subscriber);
    }

    public void fetchTidCardsAndEmit(Subscriber<? super TidCards> subscriber) {
        try {
            TidCards cards = tagRepository.api.fetchTagCards(id, tagIds);
            if (cards != null) {
                // Retries only when the response is expired and the refresh returns true.
                // Otherwise the first result is emitted.
                if (tagRepository.isSessionExpired(cards) && tagRepository.refreshUserIfExpired()) {
                    cards = tagRepository.api.fetchTagCards(id, tagIds);
                }
                subscriber.onNext(cards);
                subscriber.onCompleted();
            } else {
                subscriber.onError(tagRepository.networkError());
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
