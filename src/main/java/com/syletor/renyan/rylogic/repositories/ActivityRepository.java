package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.ActivityNet;
import com.syletor.renyan.rylogic.repositories.entities.Activities;
import rx.Observable;

public class ActivityRepository extends BaseRepository {

  /**
   * Hands a FetchActivities built from this repository and both ids to Observable.create.
   */
  public Observable<Activities> loadActivities(int userId, int activityId) {
    return Observable.create(new FetchActivities(this, userId, activityId));
  }

  ActivityNet remoteDataSource = new ActivityNet();

}
