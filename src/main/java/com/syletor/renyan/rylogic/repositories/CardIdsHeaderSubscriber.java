/*
 * When subscribed, removes a batch of cards with one deleteCardsSync request and emits the
 * response header or an error. The card list is reduced to its cid values, and the same array is
 * sent again if the request is repeated after a session refresh.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class CardIdsHeaderSubscriber implements Observable.OnSubscribe {

  final CardRepository2 repository;
  final List<Cards.CardsEntity> cards;

  CardIdsHeaderSubscriber(CardRepository2 repository, List<Cards.CardsEntity> cards) {
    this.repository = repository;
    this.cards = cards;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super ResponseHeaderEntity>) subscriber);
  }

  public void load(Subscriber<? super ResponseHeaderEntity> subscriber) {
    try {
      // The array follows list order, so cids 3, 7 and 9 become [3, 7, 9]. An empty list yields a
      // zero-length array, and the request is still sent.
      int[] cardIds = new int[cards.size()];
      for (int i = 0; i < cards.size(); i++) {
        Cards.CardsEntity cardsEntity = cards.get(i);
        cardIds[i] = cardsEntity.getCid();
      }
      ResponseHeaderEntity responseHeaderEntity = repository.remoteService.deleteCardsSync(cardIds);
      if (responseHeaderEntity != null) {
        boolean isResponseValid = repository.isSessionExpired(responseHeaderEntity);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            responseHeaderEntity = repository.remoteService.deleteCardsSync(cardIds);
          }
        }
        subscriber.onNext(responseHeaderEntity);
        subscriber.onCompleted();
      } else {
        // A null first response is reported as networkError(); a null reply to the repeat is still
        // emitted through onNext.
        subscriber.onError(repository.networkError());
      }
    } catch (IOException | JSONException e) {
      e.printStackTrace();
      subscriber.onError(e);
    }
  }
}
