package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Statistic;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class StatisticSubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final int statisticId;

  /**
   * The userId argument is stored as statisticId and sent to fetchUserStats unchanged.
   */
  StatisticSubscriber(CardRepository2 repository, int userId) {
    this.repository = repository;
    this.statisticId = userId;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super Statistic>) subscriber);
  }

  /**
   * The steps run in this order: fetch, isSessionExpired, refreshUserIfExpired, then at most one repeat
   * of fetchUserStats.
   */
  public void load(Subscriber<? super Statistic> subscriber) {
    try {
      Statistic statistic = repository.remoteService.fetchUserStats(statisticId);
      if (statistic != null) {
        boolean isResponseValid = repository.isSessionExpired(statistic);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            statistic = repository.remoteService.fetchUserStats(statisticId);
          }
        }
        subscriber.onNext(statistic);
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
