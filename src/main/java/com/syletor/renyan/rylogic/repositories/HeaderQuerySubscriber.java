/*
 * When subscribed, calls spreadCardSync with a user id, token, page, page size, type and sort and
 * emits the response header. If the repository finds the session expired and its refresh succeeds,
 * the call is repeated once with the same six values and that reply is emitted. A null first reply
 * becomes networkError(), and an IOException or JSONException is printed and then forwarded to
 * onError.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class HeaderQuerySubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final int userId;
  final String token;
  final int page;
  final int pageSize;
  final int type;
  final int sort;

  HeaderQuerySubscriber(CardRepository2 repository, int userId, String token, int page,
      int pageSize, int type, int sort) {
    this.repository = repository;
    this.userId = userId;
    this.token = token;
    this.page = page;
    this.pageSize = pageSize;
    this.type = type;
    this.sort = sort;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super ResponseHeaderEntity>) subscriber);
  }

  public void load(Subscriber<? super ResponseHeaderEntity> subscriber) {
    try {
      ResponseHeaderEntity responseHeaderEntity;
      // The token is a final field set at construction, so the repeat after refreshUserIfExpired
      // sends this same token whatever the refresh did.
      responseHeaderEntity = repository.remoteService.spreadCardSync(userId, token, page, pageSize, type, sort);
      if (responseHeaderEntity != null) {
        boolean isResponseValid = repository.isSessionExpired(responseHeaderEntity);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            responseHeaderEntity =
                repository.remoteService.spreadCardSync(userId, token, page, pageSize, type, sort);
          }
        }
        subscriber.onNext(responseHeaderEntity);
        subscriber.onCompleted();
      } else {
        subscriber.onError(repository.networkError());
      }
    } catch (IOException | JSONException e) {
      e.printStackTrace();
      subscriber.onError(e);
    }
  }
}
