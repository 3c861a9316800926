/*
 * Fetches one page with fetchPunchCards, passing tagId, limit and lastCid unchanged to both
 * attempts. A null first response becomes networkError. An expired session triggers a refresh, and
 * if the refresh succeeds the same page is fetched once more. The final response is emitted,
 * followed by onCompleted.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Loads one page of a punch-card tag's cards. The request is sent once more when the session had
 * expired and the token refresh succeeded.
 */
class TagCardsLoader implements Observable.OnSubscribe<Cards> {
    final CardRepository2 repository;
    final int tagId;
    final int limit;
    final int lastCid;

    TagCardsLoader(CardRepository2 repository, int tagId, int limit, int lastCid) {
        this.repository = repository;
        this.tagId = tagId;
        this.limit = limit;
        this.lastCid = lastCid;
    }

    @Override
    public void call(Subscriber<? super Cards> subscriber) {
        try {
            Cards cards = repository.remoteService.fetchPunchCards(tagId, limit, lastCid);
            if (cards == null) {
                subscriber.onError(repository.networkError());
                return;
            }
            // The refresh is attempted only when the session has expired, and the second response
            // is emitted as is, without being checked again.
            if (repository.isSessionExpired(cards) && repository.refreshUserIfExpired()) {
                cards = repository.remoteService.fetchPunchCards(tagId, limit, lastCid);
            }
            subscriber.onNext(cards);
            subscriber.onCompleted();
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }
}
