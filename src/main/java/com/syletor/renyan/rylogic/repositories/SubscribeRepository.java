/*
 * Offers Observables for subscription notifications and subscribed profiles. Both share one
 * SubscribeQueryRepository built with this repository, and each LoadAction calls it when its
 * Observable is subscribed.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.SubscribeQueryRepository;
import com.syletor.renyan.rylogic.repositories.entities.SubscribeNotifications;
import com.syletor.renyan.rylogic.repositories.entities.SubscribeProfiles;
import rx.Observable;

public class SubscribeRepository  extends BaseRepository{
    SubscribeQueryRepository api = new SubscribeQueryRepository(this);
    /**
     * profileId is handed to the action as its userId.
     */
    public Observable<SubscribeNotifications> getSubscribeNotifications(int page, int pageSize, int profileId) {
        return Observable.create(new SubscribeNotificationsLoadAction(this, page, pageSize, profileId));
    }

    public Observable<SubscribeProfiles> getSubscribeProfiles(int page, int pageSize, int profileId) {
        return Observable.create(new SubscribeProfilesLoadAction(this, page, pageSize, profileId));
    }
}
