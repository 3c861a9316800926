package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Activities;

import java.io.IOException;

/**
 * Loads one page of activities from remoteDataSource when call is invoked. The constructor only
 * stores page and size.
 */
class FetchActivities implements f.bg.f_2<Activities> {
    final ActivityRepository repository;
    final int page;
    final int size;

    FetchActivities(ActivityRepository repository, int page, int size) {
        this.repository = repository;
        this.page = page;
        this.size = size;
    }

    @Override
    public void call(f.dz<? super Activities> subscriber) {
        fetchActivitiesAndEmit(subscriber);
    }

    public void fetchActivitiesAndEmit(f.dz<? super Activities> subscriber) {
        try {
            Activities activities = repository.remoteDataSource.loadActivities(page, size);
            if (activities != null) {
                // The && means refreshUserIfExpired runs only for an expired reply. A true result
                // repeats the load exactly once.
                if (repository.isSessionExpired(activities) && repository.refreshUserIfExpired()) {
                    activities = repository.remoteDataSource.loadActivities(page, size);
                }
                subscriber.a(activities);
                subscriber.s_();
            } else {
                // A null result is reported through networkError instead, and s_ is not called.
                subscriber.a(repository.networkError());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
