/*
 * When subscribed, sends one card entity to updateCardSync and emits the response header as one
 * onNext followed by onCompleted. A null response becomes onError with networkError(), and a
 * JSONException or IOException is printed and passed to onError. The session check and the refresh
 * are left to the repository passed to the constructor.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class CardEntitySubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final Cards.CardsEntity card;

  CardEntitySubscriber(CardRepository2 repository, Cards.CardsEntity card) {
    this.repository = repository;
    this.card = card;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super ResponseHeaderEntity>) subscriber);
  }

  public void load(Subscriber<? super ResponseHeaderEntity> subscriber) {
    try {
      // updateCardSync sends the card given to the constructor, and the repeat after
      // refreshUserIfExpired sends that same object again.
      ResponseHeaderEntity responseHeaderEntity = repository.remoteService.updateCardSync(card);
      if (responseHeaderEntity != null) {
        boolean isResponseValid = repository.isSessionExpired(responseHeaderEntity);
        // A true isSessionExpired leads to a retry only when refreshUserIfExpired also returns
        // true; otherwise the first response is emitted.
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            responseHeaderEntity = repository.remoteService.updateCardSync(card);
          }
        }

        subscriber.onNext(responseHeaderEntity);
        subscriber.onCompleted();
      } else {
        subscriber.onError(repository.networkError());
      }
    } catch (JSONException | IOException e) {
      e.printStackTrace();
      subscriber.onError(e);
    }
  }
}
