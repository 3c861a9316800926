/*
 * When subscribed, fetches a user's count through fetchSubscribeCount, emits it once and then
 * completes. The repository checks the reply for session expiry and may refresh; after a
 * successful refresh the fetch is repeated once with the same user id and that reply is emitted.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.UnReadCount;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class UnReadCountSubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final int userId;

  UnReadCountSubscriber(CardRepository2 repository, int userId) {
    this.repository = repository;
    this.userId = userId;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super UnReadCount>) subscriber);
  }

  public void load(Subscriber<? super UnReadCount> subscriber) {
    try {
      UnReadCount unReadCount = repository.remoteService.fetchSubscribeCount(userId);
      if (unReadCount != null) {
        boolean isResponseValid = repository.isSessionExpired(unReadCount);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            unReadCount = repository.remoteService.fetchSubscribeCount(userId);
          }
        }
        subscriber.onNext(unReadCount);
        subscriber.onCompleted();
      } else {
        // A null first reply becomes networkError(), and an IOException is printed and forwarded.
        subscriber.onError(repository.networkError());
      }
    } catch (IOException e) {
      e.printStackTrace();
      subscriber.onError(e);
    }
  }
}
