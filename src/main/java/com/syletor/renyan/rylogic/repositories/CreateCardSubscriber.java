/*
 * When subscribed, creates a card on the server through createCardSync and emits the create
 * response header. A null first response becomes onError with networkError(), and a JSONException
 * or IOException is printed and forwarded. The repository decides session expiry and the refresh,
 * and the emitted value is the last createCardSync reply.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.CreateCardResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class CreateCardSubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final Cards.CardsEntity card;

  CreateCardSubscriber(CardRepository2 repository, Cards.CardsEntity card) {
    this.repository = repository;
    this.card = card;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super CreateCardResponseHeaderEntity>) subscriber);
  }

  /**
   * createCardSync is sent once more with the same card when isSessionExpired and refreshUserIfExpired both
   * return true, so in that case the create request goes out twice.
   */
  public void load(Subscriber<? super CreateCardResponseHeaderEntity> subscriber) {
    try {
      CreateCardResponseHeaderEntity createCardResponseHeaderEntity = repository.remoteService.createCardSync(card);
      if (createCardResponseHeaderEntity != null) {

        // The expiry check is given the create response, so isSessionExpired accepts this header
        // type as well as the plain response header.
        boolean isResponseValid = repository.isSessionExpired(createCardResponseHeaderEntity);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            createCardResponseHeaderEntity = repository.remoteService.createCardSync(card);
          }
        }

        subscriber.onNext(createCardResponseHeaderEntity);
        subscriber.onCompleted();
      } else {
        // No retry is made when the first reply is null.
        subscriber.onError(repository.networkError());
      }
    } catch (JSONException | IOException e) {
      e.printStackTrace();
      subscriber.onError(e);
    }
  }
}
