/*
 * Applies a page of subscribed profiles to the activity. It stops the refresh indicator, replaces
 * the profile list on success, and tells the adapter whether more data exists, ending every branch
 * with notifyLoadComplete.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.rylogic.repositories.entities.SubscribeProfiles;

import java.util.List;

import rx.functions.Action1;

class SubscribeAlbumResultCallback implements Action1 {
    final SubscribeAlbumActivity activity;

    /**
     * Expected page size. A result with fewer entries than this marks the end of the data.
     */
    final int pageSize;

    SubscribeAlbumResultCallback(SubscribeAlbumActivity activity, int pageSize){
        this.activity = activity;
        this.pageSize = pageSize;
    }

    @Override
    public void call(Object object) {
        SubscribeProfiles profiles = (SubscribeProfiles) object;
        onProfilesLoaded(profiles);
    }

    public void onProfilesLoaded(SubscribeProfiles profiles) {
        activity.mRefreshLayout.setRefreshing(false);
        if(profiles.getRetcode() == 1){
            List<Profile.ProfileEntity> entities = profiles.getProfiles();
            if(entities != null && entities.size() > 0){
                // The list is cleared before the add, so each result replaces the shown profiles
                // instead of appending to them. For example, with pageSize 20, a 12-entry result
                // shows 12 profiles and sets no-more-data.
                activity.profiles.clear();
                activity.profiles.addAll(entities);
                // a short page means there is nothing more to load
                if(entities.size() < pageSize){
                    activity.adapter.setNoMoreData(true);
                }
            } else {
                activity.adapter.setNoMoreData(true);
            }
        } else {
            // A non-1 retcode keeps the old list but still stops further loading.
            activity.adapter.setNoMoreData(true);
        }
        activity.adapter.notifyLoadComplete();
    }
}
