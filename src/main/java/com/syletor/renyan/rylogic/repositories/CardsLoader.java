/*
 * Emits one page of activity cards to an Rx subscriber by calling the repository's remote service
 * with the stored type, offset and limit. A response that reports an expired session triggers one
 * user refresh and one repeat fetch.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class CardsLoader implements Observable.OnSubscribe<Cards> {

    final CardRepository2 repository;
    final int type;
    final int offset;
    final int limit;

    CardsLoader(CardRepository2 repository,
                int type, int offset, int limit) {
        this.repository = repository;
        this.type = type;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public void call(Subscriber<? super Cards> subscriber) {
        loadCards(subscriber);
    }

    /**
     * Runs synchronously on the subscribing thread. For a non-null response it calls onNext and
     * then onCompleted. A null response or an IOException goes to onError instead.
     */
    public void loadCards(Subscriber<? super Cards> subscriber) {
        try {
            //加载远程数据
            Cards remote = repository.remoteService.fetchActivityCards(type, offset, limit);
            if (remote != null) {
                //数据失效且刷新成功后重新请求
                if (repository.isSessionExpired(remote)) {
                    // If the refresh fails, the expired response is still emitted. An IOException
                    // from the repeat fetch reaches onError the same way as one from the first
                    // fetch.
                    if (repository.refreshUserIfExpired()) {
                        remote = repository.remoteService.fetchActivityCards(type, offset,
                                limit);
                    }
                }
                subscriber.onNext(remote);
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
