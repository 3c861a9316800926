/*
 * Loads cards through the repository's remote service with all five query values passed straight
 * through, then emits the result once and completes. An expired-session response triggers a user
 * refresh. If the refresh succeeds, the identical request is sent once more and its result is
 * emitted. A null first response becomes networkError().
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class FetchCards implements Observable.OnSubscribe<Cards> {
    /**
     * Supplies the remoteService client and the session helpers used below.
     */
    final CardRepository2 repository;
    final int type;
    final int offset;
    final int limit;
    final int page;
    final boolean refresh;

    FetchCards(CardRepository2 repository, int type, int offset, int limit, int page, boolean refresh) {
        this.repository = repository;
        this.type = type;
        this.offset = offset;
        this.limit = limit;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public void call(Subscriber<? super Cards> subscriber) {
        fetchCardsAndEmit(subscriber);
    }

    public void fetchCardsAndEmit(Subscriber<? super Cards> subscriber) {
        try {
            Cards cards = repository.remoteService.fetchCardsByAlbum(type, offset, limit, page, refresh);
            if (cards != null) {
                // The resend uses exactly the same type, offset, limit, page and refresh values,
                // so both attempts ask for the same data.
                if (repository.isSessionExpired(cards) && repository.refreshUserIfExpired()) {
                    cards = repository.remoteService.fetchCardsByAlbum(type, offset, limit, page, refresh);
                }
                subscriber.onNext(cards);
                subscriber.onCompleted();
            } else {
                subscriber.onError(repository.networkError());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
