/*
 * Handles a further page of followed profiles for SubscribeAlbumActivity by appending to the
 * existing list, which is never cleared here.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.rylogic.repositories.entities.SubscribeProfiles;

import java.util.List;
import rx.functions.Action1;

class SubscribeAlbumRefreshCallback implements Action1<SubscribeProfiles> {
    final SubscribeAlbumActivity activity;
    SubscribeAlbumRefreshCallback(SubscribeAlbumActivity activity){this.activity = activity;}
    @Override
    public void call(SubscribeProfiles response) {
        handleProfilesAppended(response);
    }

    public void handleProfilesAppended(SubscribeProfiles subscribeProfiles){
        // Loading is cleared first, on every reply.
        activity.adapter.setLoading(false);

        if (subscribeProfiles.getRetcode() == 1) {
            List<Profile.ProfileEntity> entities = subscribeProfiles.getProfiles();
            if (entities != null && entities.size() > 0) {
                activity.profiles.addAll(entities);
                // noMore is set by a page under 10 entries, an empty or null page, or a failed
                // retcode. Only a page of 10 or more leaves further loading open, and finishLoad
                // always runs.
                if(entities.size()<10) {
                    activity.adapter.setNoMore(true);
                }
            } else {
                activity.adapter.setNoMore(true);
            }
        } else {
            activity.adapter.setNoMore(true);
        }
        activity.adapter.finishLoad();
    }
}
