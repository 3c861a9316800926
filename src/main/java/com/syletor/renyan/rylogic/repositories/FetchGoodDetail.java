/*
 * Fetches a good's detail through the card repository's remote service when subscribed. If the
 * response is flagged as an expired session and the user refresh succeeds, the request is resent
 * once. Whichever response remains is emitted, then the stream completes.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.GoodDetail;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

/**
 * Fetches a {@link GoodDetail} and emits it to the subscriber.
 */
class FetchGoodDetail implements Observable.OnSubscribe<GoodDetail> {
    final CardRepository2 repository;
    final int goodId;

    FetchGoodDetail(CardRepository2 repository, int goodId) {
        this.repository = repository;
        this.goodId = goodId;
    }

    @Override
    public void call(Subscriber<? super GoodDetail> subscriber) {
        fetchGoodDetailAndEmit(subscriber);
    }

    public void fetchGoodDetailAndEmit(Subscriber<? super GoodDetail> subscriber) {
        try {
            GoodDetail goodDetail = repository.remoteService.fetchGoodDetail(goodId);
            // There is no null branch here. The value from fetchGoodDetail, or from its resend,
            // goes to onNext directly.
            if (repository.isSessionExpired(goodDetail) && repository.refreshUserIfExpired()) {
                goodDetail = repository.remoteService.fetchGoodDetail(goodId);
            }
            subscriber.onNext(goodDetail);
            subscriber.onCompleted();
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
