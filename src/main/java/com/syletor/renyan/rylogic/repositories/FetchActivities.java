/*
 * Fetches one page of activities through the repository's remote data source when subscribed, then
 * emits it once and completes. If the response is flagged as an expired session and the repository
 * refreshes the user, the same request is sent once more. That second response is emitted instead
 * of the first.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Activities;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class FetchActivities implements Observable.OnSubscribe<Activities> {
    final ActivityRepository repository;
    final int page;
    final int size;

    FetchActivities(ActivityRepository repository, int page, int size) {
        this.repository = repository;
        this.page = page;
        this.size = size;
    }

    @Override
    public void call(Subscriber<? super Activities> subscriber) {
        fetchActivitiesAndEmit(subscriber);
    }

    public void fetchActivitiesAndEmit(Subscriber<? super Activities> subscriber) {
        try {
            Activities activities = repository.remoteDataSource.fetchActivities(page, size);
            if (activities != null) {
                // Because && short-circuits, refreshUserIfExpired runs only for an expired
                // response. If the refresh returns false, the expired response is still emitted.
                if (repository.isSessionExpired(activities) && repository.refreshUserIfExpired()) {
                    activities = repository.remoteDataSource.fetchActivities(page, size);
                }
                subscriber.onNext(activities);
                subscriber.onCompleted();
            } else {
                // A null response becomes the repository's networkError(). An IOException from
                // either attempt is passed to onError by the catch below.
                subscriber.onError(repository.networkError());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
