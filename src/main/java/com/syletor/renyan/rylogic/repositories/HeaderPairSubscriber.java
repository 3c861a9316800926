package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;

class HeaderPairSubscriber implements f.bg.f_2 {
  final CardRepository2 repository;
  final int cardId;
  final int userId;

  /**
   * cardId comes before userId here, matching postHeaderPair.
   */
  HeaderPairSubscriber(CardRepository2 repository, int cardId, int userId) {
    this.repository = repository;
    this.cardId = cardId;
    this.userId = userId;
  }

  @Override
  public void call(Object subscriber) {
    load((f.dz<? super ResponseHeaderEntity>) subscriber);
  }

  /**
   * Posts the pair. After onSuccess accepts the response, a true refreshUserIfExpired triggers
   * exactly one more postHeaderPair with the same ids.
   */
  public void load(f.dz<? super ResponseHeaderEntity> subscriber) {
    try {
      ResponseHeaderEntity responseHeaderEntity = repository.remoteService.postHeaderPair(cardId, userId);
      if (responseHeaderEntity != null) {
        boolean isResponseValid = repository.onSuccess(responseHeaderEntity);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            responseHeaderEntity = repository.remoteService.postHeaderPair(cardId, userId);
          }
        }
        subscriber.a(responseHeaderEntity);
        subscriber.s_();
      } else {
        subscriber.a(repository.networkError());
      }
    } catch (IOException | JSONException e) {
      e.printStackTrace();
      subscriber.a(e);
    }
  }
}
