package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Statistic;

import java.io.IOException;

class StatisticSubscriber implements f.bg.f_2 {
  final CardRepository2 repository;
  final int statisticId;

  /**
   * The userId argument is stored as statisticId and sent to getStatistic unchanged.
   */
  StatisticSubscriber(CardRepository2 repository, int userId) {
    this.repository = repository;
    this.statisticId = userId;
  }

  @Override
  public void call(Object subscriber) {
    load((f.dz<? super Statistic>) subscriber);
  }

  /**
   * The steps run in this order: fetch, onSuccess, refreshUserIfExpired, then at most one repeat
   * of getStatistic.
   */
  public void load(f.dz<? super Statistic> subscriber) {
    try {
      Statistic statistic = repository.remoteService.getStatistic(statisticId);
      if (statistic != null) {
        boolean isResponseValid = repository.onSuccess(statistic);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            statistic = repository.remoteService.getStatistic(statisticId);
          }
        }
        subscriber.a(statistic);
        subscriber.s_();
      } else {
        subscriber.a(repository.networkError());
      }
    } catch (IOException e) {
      e.printStackTrace();
      subscriber.a(e);
    }
  }
}
